/*
 * Banner entry with JSON keys cover, type, book_id, url and desc, each defaulting to empty text or
 * zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
