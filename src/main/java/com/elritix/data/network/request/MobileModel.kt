/*
 * Two non-null strings mapped by @Json to the keys mobile and smscode, and neither has a default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MobileModel(
        @Json(name = "mobile") val mobile: String,
        @Json(name = "smscode") val smsCode: String
)
