/*
 * Groups a FloatLogoModel, a FloatAuthModel and a ratio string, and only the string has a default,
 * which is empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatLogoConfigModel(
    @Json(name = "float_logo")
    val floatLogo: FloatLogoModel,
    @Json(name = "auth")
    val floatAuth: FloatAuthModel,
    @Json(name = "to_money_ratio")
    val toMoneyRatio: String = ""
)
