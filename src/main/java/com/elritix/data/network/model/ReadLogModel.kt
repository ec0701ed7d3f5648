/*
 * Carries a reading position and read time for one chapter of a book. Every field has a default,
 * so a missing JSON key decodes to 0 or an empty title.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadLogModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "readtime")
    val readTime: Int = 0
)
