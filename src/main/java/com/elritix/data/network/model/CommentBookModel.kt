/*
 * Holds book fields mapped from snake_case JSON keys. Every property has a default, so the
 * generated adapter accepts JSON with any key missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null
)
