/*
 * Wraps the list of package cards under the "cards" key, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardModel(
    @Json(name = "cards")
    val cards: List<FuelPackageCardDetailModel> = listOf()
)
