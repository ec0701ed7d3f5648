/*
 * Describes one entry of a benefits list as Moshi reads it, mapping snake_case JSON keys to
 * properties. Every property has a zero or empty-string default, so any key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter asks Moshi's code generator to build this class's adapter, and its read path
 * uses these defaults for missing keys.
 */
@JsonClass(generateAdapter = true)
class BenefitsListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "task_name") val taskName: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "max") val max: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "progress_unit") val progressUnit: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "ad_type") val adType: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "task_type") val taskType: Int = 0,
    @Json(name = "times") val times: Int = 0
)
