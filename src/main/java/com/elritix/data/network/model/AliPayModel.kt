/*
 * Holds the "payload" string as order, which falls back to an empty string when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AliPayModel(@Json(name = "payload") val order: String = "")
