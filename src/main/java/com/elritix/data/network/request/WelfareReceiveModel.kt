package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of wz/welfare.receive: the welfare items claimed and the welfare they belong to.
 */
@JsonClass(generateAdapter = true)
class WelfareReceiveModel(
    @Json(name = "ids") val ids: IntArray,
    @Json(name = "welfare_id") val welfareId: String
)
