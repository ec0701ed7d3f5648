/*
 * Describes one entry of the list read from the "data" key of the VIP detail response, mapping
 * each snake_case JSON key to a property. Every property has a default of an empty string, zero or
 * false, so a key missing from the JSON leaves that default in place.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds an adapter for this class like the one above, and missing keys reach these
 * defaults through its mask path.
 */
@JsonClass(generateAdapter = true)
data class UserVIPRechargeModel(
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "daily_obtain_premium") val dailyObtainPremium: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "desc2") val desc2: String = "",
    @Json(name = "effective_days") val effectiveDays: Int = 0,
    @Json(name = "expiry_time") val expiryTime: Int = 0,
    @Json(name = "first_month_price") val firstMonthPrice: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "instance_coin") val instanceCoin: Int = 0,
    @Json(name = "is_first_month") val isFirstMonth: Boolean = false,
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "origin_price") val originPrice: String = "",
    @Json(name = "price") val price: String = "",
    @Json(name = "save_money") val saveMoney: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "total_premium") val totalPremium: Int = 0,
    @Json(name = "vip_type") val vipType: String = ""
)
