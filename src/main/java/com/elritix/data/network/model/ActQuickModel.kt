/*
 * Holds one value of ActQuickMapModel's map: an id, title, desc, image and action strings, and
 * start and end times, each defaulting to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "start_time")
    val startTime: Int = 0,
    @Json(name = "end_time")
    val endTime: Int = 0
)
