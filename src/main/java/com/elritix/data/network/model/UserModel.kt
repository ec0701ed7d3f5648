/*
 * Holds a user account with nickname, avatar, mobile, email, registration, VIP, coin, premium and
 * points values, two flags named sign_in and vip_state, and a language string. Each property is
 * bound to a JSON key by @Json and has a default, so it can be built from partial JSON. It is a
 * plain class, so it gets no generated equals or copy.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val nick: String = "",
    @Json(name = "user_avatar") val avatar: String = "",
    @Json(name = "user_mobile") val mobile: String = "",
    @Json(name = "user_email") val email: String = "",
    @Json(name = "user_email_verify") val userEmailVerify: Int = 0,
    @Json(name = "user_reg_time") val userRegTime: Int = 0,
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_time") val userVipTime: Int = 0,
    @Json(name = "user_vip_expiry") val userVipExpiry: Int = 0,
    @Json(name = "user_coin") val userCoin: Int = 0,
    @Json(name = "user_premium") val userPremium: Int = 0,
    @Json(name = "user_premium_new") val userPremiumNew: Int = 0,
    @Json(name = "user_points") val userPoints: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "sign_in") val signIn: Boolean = false,
    @Json(name = "vip_state") val vipState: Boolean = false,
    @Json(name = "lang") val lang: String = ""
)
