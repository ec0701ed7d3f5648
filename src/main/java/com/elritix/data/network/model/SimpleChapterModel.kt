package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One catalog entry of v1/book/{book_id}/simple_chapters, without the chapter's text. Its fields
 * follow the domain Chapter it is mapped to; the Java callers read id and title as fields.
 */
@JsonClass(generateAdapter = true)
data class SimpleChapterModel(
    @JvmField @Json(name = "id") val id: Int = 0,
    @JvmField @Json(name = "title") val title: String = "",
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "chapter_code") val code: Int = 0,
    @Json(name = "sequence") val sequence: Int = 0,
    @Json(name = "words") val wordCount: Int = 0,
    @Json(name = "update_time") val pubTime: Int = 0,
    @Json(name = "price") val price: Int = 0
)
