/*
 * Holds one popup entry read from JSON: text, image, link, a start/end time window, a position, an
 * icon and two four-float rectangles. Every field has a default, so absent keys still give a
 * value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter in PopupActModelJsonAdapter never reads or writes displayTime, so any value set here
 * stays local to this object.
 */
@JsonClass(generateAdapter = true)
data class PopupActModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Transient var displayTime: Long = 0L,
)
