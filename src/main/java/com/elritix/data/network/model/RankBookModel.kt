/*
 * Holds one ranked book decoded from JSON, with each property mapped to a snake_case key. Every
 * property has a default, so a payload that is missing keys still builds an object, and only
 * bookCover may be null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * bookStatus defaults to 1 rather than 0, so an absent book_status reads as 1.
 */
@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "read_num")
    val readNum: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 1,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "class_name")
    val category: String = "",
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "subclass_name")
    val subCategory: String = "",
    @Json(name = "book_tags")
    val bookTags: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_score")
    val score: Double = 0.0
)
