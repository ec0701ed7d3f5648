/*
 * Holds an error code and description read from JSON; each field falls back to -2 or empty text
 * when its key is absent.
 */
package com.elritix.data.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorModel(
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = ""
)
