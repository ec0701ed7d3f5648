/*
 * Describes one operation entry using Moshi key names. Every property has a default, so an object
 * can still be built when keys are missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * update_time is read as a Float while the other times are Ints, and cancel_rect and confirm_rect
 * are float lists that default to empty.
 */
@JsonClass(generateAdapter = true)
data class ActOperationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0,
    @Json(name = "start_time")
    val startTime: Int = 0,
    @Json(name = "end_time")
    val endTime: Int = 0,
    @Json(name = "update_time")
    val updateTime: Float = 0f,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "pop_type")
    val popType: Int = 0,
    @Json(name = "pop_relation_id")
    val popRelationId: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = listOf(),
    @Json(name = "confirm_rect")
    val confirmRect: List<Float> = listOf()
)
