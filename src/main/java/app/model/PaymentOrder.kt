/*
 * Room table of purchase orders, recording coins, premium, price, status, expiry and purchase
 * token.
 */
package app.model

import androidx.room.Entity

/**
 * Rows are keyed by skuId plus channel rather than by id, so each pair holds at most one row.
 */
@Entity(tableName = "payment_order", primaryKeys = arrayOf("skuId", "channel"))
class PaymentOrder (
        var skuId: String = "",
        var id: String = "",
        var coin: Int = 0,
        var premium: Int = 0,
        var price: Double = 0.0,
        var createTime: Long = 0L,
        var status: Int = 0,
        var statusDesc: String = "",
        var expiryTime: Long = 0L,
        var channel: String = "",
        var orderType: Int = 0,
        var purchaseToken: String = ""
)
