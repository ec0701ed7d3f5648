package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of wz/sign.continued: the ad the sign-in was made with.
 */
@JsonClass(generateAdapter = true)
class AdsModel(
    @Json(name = "ads") val ads: String
)
