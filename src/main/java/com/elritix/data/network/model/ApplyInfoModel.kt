/*
 * Holds the is_apply flag, mark, money, an optional SpeedModel and two tip strings read from JSON;
 * keys missing from the input take the listed defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyInfoModel(
    @Json(name = "is_apply")
    val isApply: Boolean = false,
    @Json(name = "mark")
    val mark: String = "",
    @Json(name = "money")
    val money: Int = 0,
    @Json(name = "speed")
    val speed: SpeedModel? = null,
    @Json(name = "tips_desc")
    val tipsDesc: String = "",
    @Json(name = "tips_title")
    val tipsTitle: String = ""
)
