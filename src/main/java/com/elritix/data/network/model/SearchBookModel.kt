/*
 * Holds one book search result parsed from JSON. Every field has a default, so any key may be
 * absent, and only the cover image may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With these defaults, an absent text key becomes an empty string rather than null, while an
 * absent book_cover becomes null.
 */
@JsonClass(generateAdapter = true)
class SearchBookModel(
        @Json(name = "book_id")
        val bookId: Int = 0,
        @Json(name = "section_id")
        val sectionId: Int = 0,
        @Json(name = "book_name")
        val name: String = "",
        @Json(name = "author_name")
        val authorName: String = "",
        @Json(name = "book_label")
        val label: String = "",
        @Json(name = "book_intro")
        val intro: String = "",
        @Json(name = "book_words")
        val words: Int = 0,
        @Json(name = "book_status")
        val status: Int = 0,
        @Json(name = "class_name")
        val className: String = "",
        @Json(name = "subclass_name")
        val subclassName: String = "",
        @Json(name = "book_cover")
        val cover: ImageModel? = null
)
