/*
 * Holds a single is_receive integer, which defaults to 1 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PraiseBenefitModel(
    @Json(name = "is_receive") val isReceive: Int = 1
)
