/*
 * Holds one integer, money, read from and written under the JSON key cash; it defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationAwardModel(
    @Json(name = "cash")
    val money: Int = 0
)
