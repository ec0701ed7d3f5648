/*
 * Holds a code, description and message, defaulting to zero or empty strings when keys are absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageModel(
    @Json(name = "code")
    val code: Int = 0,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "message")
    val message: String = ""
)
