/*
 * A Moshi-parsed page of ActAllModel events plus a next_id value, which default to an empty list
 * and 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @param:Json(name = "data") val list: List<ActAllModel> = emptyList(),
    @param:Json(name = "next_id") val nextId: Int = 0
)
