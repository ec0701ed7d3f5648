/*
 * Named group of dialog events; an absent name or list defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogEventListModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "eventList") val eventList: List<DialogEventModel> = emptyList(),
)
