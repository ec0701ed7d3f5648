/*
 * Holds an expiry value and a string-keyed map of pop models, both with defaults when left out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time")
    val expireTime: Int = 0,
    @Json(name = "pops")
    val pops: MutableMap<String, UserActionPopModel> = mutableMapOf()
)
