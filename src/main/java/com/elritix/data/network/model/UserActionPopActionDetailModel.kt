/*
 * Holds one pop-up action's text, action, timing, image, loop and display settings, two four-float
 * rectangles and a list of BookModel entries, mapped from snake_case JSON keys except isLoop.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the class can be built with no arguments. Each rectangle
 * defaults to four zero floats.
 */
@JsonClass(generateAdapter = true)
class UserActionPopActionDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "start_time") val startTime: Int = 0,
    @Json(name = "end_time") val endTime: Int = 0,
    @Json(name = "update_time") val updateTime: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "popup_weight") val popupWeight: Int = 0,
    @Json(name = "isLoop") val isLoop: Int = 0,
    @Json(name = "loop_time") val loopTime: Int = 0,
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "pop_position") val popPosition: String = "",
    @Json(name = "event_id") val eventId: String = "",
    @Json(name = "group_id") val groupId: String = ""
)
