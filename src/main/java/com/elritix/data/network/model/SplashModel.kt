/*
 * Describes a splash entry read from JSON and maps snake_case keys such as book_id and start_time
 * onto Kotlin properties. Every property has a default, so any key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SplashModel(
        @Json(name = "title") val title: String = "",
        @Json(name = "type") val type: String = "",
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "url") val url: String = "",
        @Json(name = "desc") val desc: String = "",
        @Json(name = "start_time") val startTime: Int = 0,
        @Json(name = "end_time") val endTime: Int = 0,
        @Json(name = "image") val image: String = ""
)
