package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key payload is read into detail, which stays null when it is absent.
 */
@JsonClass(generateAdapter = true)
data class WechatPayModel(
    @Json(name = "payload") val detail: WechatPaylDetailModel? = null
)
