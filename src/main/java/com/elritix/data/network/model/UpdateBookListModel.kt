/*
 * Pairs a title with a list of BookModel entries; each one is empty when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBookListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<BookModel> = listOf()
)
