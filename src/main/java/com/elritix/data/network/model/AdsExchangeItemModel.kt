/*
 * Describes one exchange offer; every field except the nullable originPremium and the defaulted
 * discountIcon must be present in the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsExchangeItemModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "need_premium") val premium: Int,
    @Json(name = "origin_premium") val originPremium: Int?,
    @Json(name = "no_ad_time") val noAdTime: Int,
    @Json(name = "discount_icon") val discountIcon: Boolean = false,
    @Json(name = "time_unit") val timeUnit: String
)
