/*
 * Moshi request body with three required strings: email, password and nickname, each under the
 * same JSON key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmailPasswordModel(
        @Json(name = "email")
        val email: String,
        @Json(name = "password")
        val password: String,
        @Json(name = "nickname")
        val nickname: String
)
