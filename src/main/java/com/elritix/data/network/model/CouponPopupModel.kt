/*
 * Coupon popup response envelope: a numeric code, description and message text, and nested popup
 * details, all defaulting when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: CouponPopupInfoModel = CouponPopupInfoModel(),

)
