/*
 * Holds one ranking entry's type, display name and two icon strings decoded from JSON, each
 * defaulting to an empty string when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankNameModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "icon_url")
    val rankingIcon: String = "",
    @Json(name = "icon_url_active")
    val rankingIconActive: String = ""
)
