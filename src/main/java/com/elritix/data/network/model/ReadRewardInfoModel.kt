/*
 * Holds reading reward counts as three Ints, each set to 0 when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadRewardInfoModel(
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "reward_surplus_num")
    val rewardSurplusNum: Int = 0,
    @Json(name = "reward_times")
    val rewardTimes: Int = 0
)
