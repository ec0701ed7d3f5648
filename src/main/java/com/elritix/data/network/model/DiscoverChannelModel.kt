/*
 * Holds one channel's ID and name, each an empty string when missing from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelModel(
    @Json(name = "channel_id")
    val channelId: String = "",
    @Json(name = "name")
    val name: String = ""
)
