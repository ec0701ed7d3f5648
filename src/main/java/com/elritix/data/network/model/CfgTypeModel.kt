package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rewards of the reward config; each may be missing or null independently of the others.
 */
@JsonClass(generateAdapter = true)
data class CfgTypeModel(
    @Json(name = "first_open_reward") val firstOpenReward: OpenRewardModel? = null,
    @Json(name = "day_open_reward") val dayOpenReward: OpenRewardModel? = null,
    @Json(name = "read_gift_reward") val readGiftReward: OpenRewardModel? = null
)
