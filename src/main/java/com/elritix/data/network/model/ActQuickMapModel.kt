/*
 * Wraps the JSON "list" object as a mutable string-keyed map of ActQuickModel, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "list")
    val collection: MutableMap<String, ActQuickModel> = mutableMapOf()
)
