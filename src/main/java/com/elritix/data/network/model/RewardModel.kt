/*
 * Holds four integer reward fields read from JSON, each 0 when its key is absent; as a data class
 * it compares all four by value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardModel(
    @Json(name = "ads_times") val adsTimes: Int = 0,
    @Json(name = "reward_type") val rewardType: Int = 0,
    @Json(name = "reward_unit") val rewardUnit: Int = 0,
    @Json(name = "reward_value") val rewardValue: Int = 0
)
