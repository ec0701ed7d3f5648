/*
 * Moshi model for two reward strings, empty when absent; as a plain class, its instances compare
 * by identity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WzOnceWelfareModel(
    @Json(name = "reward_total")
    val rewardTotal: String = "",
    @Json(name = "reward_receive")
    val rewardReceive: String = ""
)
