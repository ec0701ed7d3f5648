/*
 * Holds a device-binding reply with a "status" flag and a token; each falls back to its default
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "status")
    val isBound: Boolean = false,
    @Json(name = "token") val token: String = ""
)
