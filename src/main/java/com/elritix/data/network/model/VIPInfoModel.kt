/*
 * Declares the JSON shape of VIP status: whether it is open, a description and an expiry value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Int = 0
)
