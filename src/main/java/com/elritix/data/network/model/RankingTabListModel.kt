/*
 * Moshi model for a list of ranking tabs, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    @Json(name = "list")
    val list: List<RankingTabModel> = emptyList()
)
