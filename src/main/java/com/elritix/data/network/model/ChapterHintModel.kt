/*
 * Chapter pricing hint whose Kotlin names differ from the JSON keys price, cost_type and discount;
 * each defaults to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterHintModel(
    @Json(name = "price")
    val coin: Int = 0,

    @Json(name = "cost_type")
    val premium: Int = 0,

    @Json(name = "discount")
    val dedicatedPremium: Int = 0
)
