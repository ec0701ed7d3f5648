/*
 * Pairs the channel list from the JSON "data" key with the "is_review" flag; when absent, these
 * default to an empty list and false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(
    @Json(name = "data")
    val channels: List<PaymentChannelModel> = listOf(),
    @Json(name = "is_review")
    val isReview: Boolean = false
)
