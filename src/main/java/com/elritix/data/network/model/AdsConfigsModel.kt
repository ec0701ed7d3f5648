/*
 * Holds an update time and a map of ad configs keyed by string, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Int = 0,
    @Json(name = "list") val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
)
