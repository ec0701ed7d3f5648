package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Progress towards a target: current is a Float, target an Int, text the label shown with them.
 */
@JsonClass(generateAdapter = true)
data class SpeedModel(
    @Json(name = "current") val current: Float = 0f,
    @Json(name = "target") val target: Int = 0,
    @Json(name = "text") val text: String = ""
)
