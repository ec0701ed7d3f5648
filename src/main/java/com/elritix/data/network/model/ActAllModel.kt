/*
 * A Moshi-parsed event entry carrying its id, name, description, active and expiry times, status
 * flags, link and image. The generated adapter uses the defaults for missing fields: is_need_login
 * falls back to 1, every other number falls back to 0, and every string falls back to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllModel(
    @param:Json(name = "event_id") val eventId: Int = 0,
    @param:Json(name = "event_name") val eventName: String = "",
    @param:Json(name = "event_desc") val eventDesc: String = "",
    @param:Json(name = "active_time") val activeTime: Int = 0,
    @param:Json(name = "expiry_time") val expiryTime: Int = 0,
    @param:Json(name = "event_status") val eventStatus: Int = 0,
    @param:Json(name = "fire_status") val fireStatus: Int = 0,
    @param:Json(name = "is_need_login") val isNeedLogin: Int = 1,
    @param:Json(name = "url") val url: String = "",
    @param:Json(name = "img") val image: String = ""
)
