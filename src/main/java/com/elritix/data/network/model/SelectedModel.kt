/*
 * Maps one JSON item into typed fields through Moshi, which renames snake_case keys such as
 * book_id and read_num; the item can carry book text, an ad type and link, cover dimensions and a
 * nested cover image.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so the generated adapter fills absent keys with an empty string, zero
 * or a null bookCover.
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(

    @Json(name = "type")
    val type: String = "",

    @Json(name = "book_id")
    val bookId: String = "",

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "title")
    val title: String = "",

    @Json(name = "section_type")
    val sectionType: Int = 0,

    @Json(name = "cover")
    val cover: String = "",

    @Json(name = "width")
    val width: Int = 0,

    @Json(name = "height")
    val height: Int = 0,

    @Json(name = "subclass_name")
    val subclassName: String = "",

    @Json(name = "ad_type")
    val adType: String = "",

    @Json(name = "ad_link")
    val adLink: String = "",

    @Json(name = "read_num")
    val readNum: Int = 0,

    @Json(name = "like")
    val like: Int = 0,

    @Json(name = "book_cover")
    val bookCover: ImageModel? = null
)
