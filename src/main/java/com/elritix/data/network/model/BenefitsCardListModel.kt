/*
 * Holds three same-typed lists read from the JSON keys "not_used", "used" and "not_expire"; each
 * absent key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitsCardListModel<out T : Any>(
        @Json(name = "not_used")
        val unUseList: List<T> = listOf(),
        @Json(name = "used")
        val usedList: List<T> = listOf(),
        @Json(name = "not_expire")
        val loseList: List<T> = listOf()
)
