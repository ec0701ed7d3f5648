package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 商品
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id") val id: String = "",//商品ID
    @Json(name = "name") val name: String = "",//商品名称
    @Json(name = "premium") val premium: String = "",
    @Json(name = "priceValue") val priceValue: Int = 0,//价格
    @Json(name = "first") val first: Boolean = false,//是否首冲
    @Json(name = "currency") val currencyCode: String = "", // 货币代号
    @Json(name = "type") val type: String = "",//类型
    @Json(name = "badge_text") val badgeText: String = "",//角标文案
    @Json(name = "badge_color") val badgeColor: String = "",//角标颜色
    @Json(name = "is_open_vip") val isOpenVip: Boolean = false,//是否开通vip
    @Json(name = "vip_premium") val vipPremium: String = "",
    @Json(name = "prize") val prize: String = "",
    @Json(name = "coin_num") val coinNum: String = "",//金币数量
    @Json(name = "premium_num") val premiumNum: String = "",//高级币数量

)
