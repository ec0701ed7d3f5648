/*
 * Declares the JSON shape of a user's wz record: a type code plus optional auth and info objects.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWzInfoModel(
    @Json(name = "user_wz_type")
    val userType: Int = 0,
    @Json(name = "auth")
    val auth: WzAuthModel? = null,
    @Json(name = "info")
    val info: WzInfoModel? = null
)
