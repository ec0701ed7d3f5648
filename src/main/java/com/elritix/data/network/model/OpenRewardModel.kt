/*
 * Holds reward state from JSON: an optional reward, null when absent, and two flags defaulting to
 * false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenRewardModel(
    @Json(name = "reward") val reward: RewardModel? = null,
    @Json(name = "is_receive") val isReceive: Boolean = false,
    @Json(name = "is_show") val isShow: Boolean = false,
)
