/*
 * Moshi model with two string fields, each empty when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WzInfoModel(
    @Json(name = "paypal_account")
    val paypalAccount: String = "",
    @Json(name = "invite_code")
    val inviteCode: String = ""
)
