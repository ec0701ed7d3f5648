/*
 * Describes one audio chapter as received over the network, with @Json mapping each snake_case key
 * to a property. Every property has a default, so an instance can be built even when keys are
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only bookCover may be null; the other properties default to 0, an empty string or an empty
 * array.
 */
@JsonClass(generateAdapter = true)
data class AudioDetailModel(

    @Json(name = "audio_type")
    val audioType: Int = 0,

    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "chapter_id")
    val chapterId: Int = 0,

    @Json(name = "chapter_title")
    val chapterName: String = "",

    @Json(name = "during")
    val during: Int = 0,

    @Json(name = "file_path")
    val filePath: String = "",

    @Json(name = "size")
    val size: Int = 0,

    @Json(name = "time_points")
    val timePoints: IntArray = intArrayOf(),

    @Json(name = "age_class")
    val ageClass: String = "",

    @Json(name = "subclass_name")
    val subclassName: String = ""

)
