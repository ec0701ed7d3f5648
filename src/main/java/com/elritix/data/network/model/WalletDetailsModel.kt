/*
 * Holds eight values read from JSON under snake_case keys; each property defaults to 0 or an empty
 * string, which the adapter's defaults path uses for any key the JSON leaves out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletDetailsModel(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "user_id") val userId: Int = 0,
        @Json(name = "target_id") val targetId: Int = 0,
        @Json(name = "gold_num") val goldNum: String = "",
        @Json(name = "cash_num") val cashNum: String = "",
        @Json(name = "timeline") val timeline: Int = 0,
        @Json(name = "client_time") val clientTime: Int = 0,
        @Json(name = "title") val title: String = ""
)
