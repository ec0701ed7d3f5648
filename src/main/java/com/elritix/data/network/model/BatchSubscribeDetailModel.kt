/*
 * Chapter record of a batch subscription; the JSON key cost_time maps to the property time, and
 * missing keys default to zero or empty text.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "chapter_id")val chapterId: Int = 0,
        @Json(name = "cost_time") val time: Int = 0,
        @Json(name = "chapter_title")val chapterTitle: String = "")
