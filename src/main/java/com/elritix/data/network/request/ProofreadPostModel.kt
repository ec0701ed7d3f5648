/*
 * Five non-null constructor parameters with no defaults, three Int and two String, each mapped by
 * @Json to the snake_case key shown.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProofreadPostModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_id") val chapterId: Int,
    @Json(name = "what_paragraph") val whatParagraph: Int,
    @Json(name = "chapter_error_content") val content: String,
    @Json(name = "chapter_content") val proofreadContent: String
)
