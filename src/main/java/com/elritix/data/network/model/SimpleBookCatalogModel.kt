package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The catalog of one book (v1/book/{book_id}/simple_chapters). unlockState is the book's
 * ad-unlock state; the Java callers read chapters and chapterCount as fields.
 */
@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @JvmField @Json(name = "chapters") val chapters: List<SimpleChapterModel> = emptyList(),
    @JvmField @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "update_stage") val updateStage: Int = 0,
    @Json(name = "unlock_state") val unlockState: Int = 0
)
