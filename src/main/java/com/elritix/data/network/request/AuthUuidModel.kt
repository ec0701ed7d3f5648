package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the guest sign-in (auto_register); timestamp is the only key without a default.
 */
@JsonClass(generateAdapter = true)
data class AuthUuidModel(
    @Json(name = "device_id") val deviceId: String = "",
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "auth_token") val authToken: String = ""
)
