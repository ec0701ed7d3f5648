/*
 * Holds reading-progress data tied to a book: chapter and index positions, chapter title, read
 * time, favorite and auto-subscribe flags, and a badge text and color. Only userId and isGive
 * declare defaults, so the other ten parameters must always be supplied. userId is the only field
 * that accepts null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookExtensionModel(
    @Json(name = "bookId") val bookId: Int,
    @Json(name = "chapterId") val chapterId: Int,
    @Json(name = "chapterPosition") val chapterPosition: Int,
    @Json(name = "indexPosition") val indexPosition: Int,
    @Json(name = "chapterTitle") val chapterTitle: String,
    @Json(name = "readTime") val readTime: Long,
    @Json(name = "favorite") val favorite: Boolean,
    @Json(name = "autoSubscribe") val autoSubscribe: Boolean,
    @Json(name = "userId") val userId: Int? = 0,
    @Json(name = "isGive") val isGive: Boolean = false,
    @Json(name = "badgeText") val badgeText: String,
    @Json(name = "badgeColor") val badgeColor: String,
)
