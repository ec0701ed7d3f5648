/*
 * Holds a list of recommended books with limit_time, type and pos_id values, each empty or zero
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioRecommendModel(

    @Json(name = "data")
    val books: List<BookModel> = listOf(),

    @Json(name = "limit_time")
    val limitTime: Long = 0,

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "pos_id")
    val posId: Int = 0

)
