/*
 * Holds a response's "words" string array, parsed by a Moshi-generated adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotModel(
    @Json(name = "words")
    val words: List<String> = emptyList()
)
