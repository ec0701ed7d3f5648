package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The model of pop action.
 */
@JsonClass(generateAdapter = true)
class UserActionPopModel constructor(
    @Json(name = "runtime") val runtime: Boolean = false,
    @Json(name = "actions") val actions: MutableMap<String, UserActionPopActionDetailModel> = linkedMapOf()
)
