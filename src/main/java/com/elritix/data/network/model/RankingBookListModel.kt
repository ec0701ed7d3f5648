/*
 * Moshi model for a ranked book list and its rank type title; both fields fall back to defaults
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "list")
    val list: List<RankBookModel> = emptyList(),

    @Json(name = "rank_type_title")
    val rankTypeTitle: String = ""
)
