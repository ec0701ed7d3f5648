/*
 * Ranking payload with type, name and book list, each defaulting to empty when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopRankingModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "list")
    val data: List<RankBookModel> = emptyList()
)
