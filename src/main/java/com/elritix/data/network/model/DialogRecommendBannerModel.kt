/*
 * Holds a banner's link, title and image address; missing JSON keys fall back to empty strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendBannerModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
