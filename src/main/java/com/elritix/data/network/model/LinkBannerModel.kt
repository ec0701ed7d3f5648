/*
 * Holds a banner's url, image and float image, each defaulting to an empty string when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "float_image")
    val floatImage: String = ""
)
