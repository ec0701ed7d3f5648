/*
 * Data class that Moshi maps to and from a JSON object with snake_case keys; the four numeric
 * fields are required, while the nick and avatar strings may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsInfoModel(
    @Json(name = "current_time")
    val currentTime: Long,
    @Json(name = "expire_time")
    val expireTime: Long,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "user_premium")
    val userPremium: Int,
    @Json(name = "user_nick")
    val userNike: String?,
    @Json(name = "user_avatar")
    val userAvatar: String?
)
