/*
 * Holds one entry of reading history as sent over the network: a book and one of its chapters,
 * with a position, a read time and an optional cover image.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so JSON that lacks any key still decodes.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "book_chapters")
    val totalChapters: Int = 0,
    @Json(name = "chapter_code")
    val chapterCode: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "readtime")
    val readTime: Int = 0,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null
)
