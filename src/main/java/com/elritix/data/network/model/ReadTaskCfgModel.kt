package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reading-task part of the rewards config; nothing checks that min <= max.
 */
@JsonClass(generateAdapter = true)
data class ReadTaskCfgModel(
    @Json(name = "max") val max: Int = 0,
    @Json(name = "min") val min: Int = 0
)
