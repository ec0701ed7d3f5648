/*
 * Holds a title and a list of StoreRecommendModel items; each one is empty when its key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "data")
    val data: List<StoreRecommendModel> = listOf()
)
