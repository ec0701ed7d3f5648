/*
 * Moshi model with three string fields, reward_total, reward_receive and countdown, each empty
 * when absent; as a plain class, its instances compare by identity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WzWelfareModel(
    @Json(name = "reward_total")
    val rewardTotal: String = "",
    @Json(name = "reward_receive")
    val rewardReceive: String = "",
    @Json(name = "countdown")
    val countdown: String = ""
)
