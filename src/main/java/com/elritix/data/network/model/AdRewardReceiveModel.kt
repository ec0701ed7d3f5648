/*
 * Holds the reward value, message and times count; absent keys default to 0, an empty string and
 * 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdRewardReceiveModel(
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "times") val times: Int = 0
)
