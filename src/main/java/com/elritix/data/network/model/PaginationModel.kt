/*
 * Holds one page of T items, a total count and two cursors: an offset defaulting to 0 and an id
 * defaulting to null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    @Json(name = "data") val data: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next_offset") val next: Int? = 0,
    @Json(name = "next_id") val nextToken: String? = null
)
