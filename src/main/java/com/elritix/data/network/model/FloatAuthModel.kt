/*
 * Holds a single flag read from the button_float_logo JSON key, defaulting to false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloatAuthModel(
    @Json(name = "button_float_logo")
    val buttonFloatLogo: Boolean = false
)
