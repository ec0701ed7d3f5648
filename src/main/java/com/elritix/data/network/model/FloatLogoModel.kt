/*
 * Holds the text and deeplink strings read from JSON, each defaulting to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatLogoModel(
    @Json(name = "text")
    val text: String = "",
    @Json(name = "deeplink")
    val deeplink: String = ""
)
