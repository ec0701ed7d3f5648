/*
 * Holds one purchase order's fee, coin counts, product name, channel and currency code. Every
 * property has a default, and PurchaseDetailModelJsonAdapter relies on these defaults when the
 * JSON leaves a key out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PurchaseDetailModel(
    /**
     * 订单费用
     */
    @Json(name = "order_fee")
    val orderFee: Float = .0f,
    /**
     * 订单书币数量
     */
    @Json(name = "order_coin")
    val orderCoin: Int = 0,
    @Json(name = "order_premium")
    val orderPremium: Int = 0,
    @Json(name = "order_modify")
    val orderModify: Int = 0,
    @Json(name = "product_name")
    val productName: String = "",
    /**
     * 渠道
     */
    @Json(name = "channel_name")
    val channelName: String = "",
    /**
     * 币种
     */
    @Json(name = "currency_code")
    val currencyCode: String = ""
)
