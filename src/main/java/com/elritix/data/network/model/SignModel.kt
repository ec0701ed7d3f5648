package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sign-in part of the rewards config.
 */
@JsonClass(generateAdapter = true)
data class SignModel(
    @Json(name = "times") val times: Int = 0
)
