/*
 * Pairs a required AdsInfoModel with a required list of privilege strings, under the keys
 * "user_info" and "member_privilege".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsInfoWithPrivilegeModel(
    @Json(name = "user_info")
    val userInfo: AdsInfoModel,
    @Json(name = "member_privilege")
    val memberPrivilege: List<String>
)
