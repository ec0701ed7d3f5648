/*
 * Holds the coupon popup's title, prize description, end time and action, each defaulting to empty
 * or zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "prize_desc") val desc: String = "",
    @Json(name = "prize_end_time") val endTime: Int = 0,
    @Json(name = "action_name") val buttonText: String = "",
    @Json(name = "action") val action: String = "",

)
