package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 广告奖励接口
 */

@JsonClass(generateAdapter = true)
class AdRewardModel(
    @Json(name = "code") val code: Int = -1,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "is_update_version") val isUpdate: Boolean = false,
    @Json(name = "advertis_page") val page: String = ""
)
