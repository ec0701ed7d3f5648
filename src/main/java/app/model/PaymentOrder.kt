package app.model

import androidx.room.Entity

/**
 * Keyed by skuId and channel together, so each pair has at most one row.
 */
@Entity(tableName = "payment_order", primaryKeys = arrayOf("skuId", "channel"))
class PaymentOrder (
)
