/*
 * Declares an immutable record built from a JSON object, with each property mapped from its
 * snake_case key and given a default, so a body that omits any key still builds; the key
 * comfirm_rect feeds confirmRect.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareDetailModel(
    @Json(name = "id") val id: Int = 1,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "start_time") val startTime: Int = 0,
    @Json(name = "end_time") val endTime: Int = 0,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "comfirm_rect") val confirmRect: List<Float> = emptyList()
)
