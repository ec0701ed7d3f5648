package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of an existence check.
 */
@JsonClass(generateAdapter = true)
data class CheckerModel(
    @Json(name = "exists") val exists: Boolean = false
)
