/*
 * Four registration strings carried as JSON, each defaulting to empty; smsCode and nickName map to
 * the keys smscode and nickname.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterModel(
    @param:Json(name = "mobile") val mobile: String = "",
    @param:Json(name = "password") val password: String = "",
    @param:Json(name = "smscode") val smsCode: String = "",
    @param:Json(name = "nickname") val nickName: String = ""
)
