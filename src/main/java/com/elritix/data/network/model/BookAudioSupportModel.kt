/*
 * Tells whether a book supports audio; the flag is read from "status" and is false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAudioSupportModel(
    @Json(name = "status")
    val support: Boolean = false
)
