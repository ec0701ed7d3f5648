/*
 * Holds the account names of a binding message; the list is empty when "accounts" is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindMessageModel(
    @Json(name = "accounts")
    val accounts: List<String> = listOf()
)
