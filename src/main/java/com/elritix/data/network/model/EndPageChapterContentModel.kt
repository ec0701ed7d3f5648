/*
 * Holds one chapter's id, title and text. Each falls back to a default when absent, and only
 * content can be changed later.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndPageChapterContentModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_title")
    val title: String = "",
    @Json(name = "content")
    var content: String = ""
)
