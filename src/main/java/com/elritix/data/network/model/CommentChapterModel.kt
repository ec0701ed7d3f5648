/*
 * Chapter id, book id and title mapped from snake_case JSON keys. Each one defaults when its key
 * is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentChapterModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_title") val title: String = ""
)
