package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's balances after a charge or unlock; every amount defaults to 0 when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "gold_total") val goldTotal: Int = 0,
    @Json(name = "gold_remain") val goldRemain: Int = 0,
    @Json(name = "cash_total") val cashTotal: Int = 0,
    @Json(name = "cash_remain") val cashRemain: Int = 0,
    @Json(name = "premium_new") val premiumNew: Int = 0,
    @Json(name = "user_points") val userPoints: Int = 0
)
