/*
 * Declares the JSON shape of one VIP daily reward: its reward text, premium name, whether it was
 * received, and a description, each with an empty or false default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipDailyRewardsModel(
    @Json(name = "reward")
    val reward: String = "",
    @Json(name = "premium_name")
    val premiumName: String = "",
    @Json(name = "has_received")
    val hasReceived: Boolean = false,
    @Json(name = "desc")
    val desc: String = ""
)
