/*
 * A data class holding one string, vert, which defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert")
    val vert: String = ""
)
