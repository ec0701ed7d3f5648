/*
 * Holds a member's privilege summary, bound to JSON keys through @Json. It includes a nested list
 * of MemberPrivilegeModel entries that defaults to empty when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(
        @Json(name = "coin_name")
        val coinName: String = "",
        @Json(name = "discount")
        val discount: Int = 0,
        @Json(name = "is_card")
        val isCard: Boolean = false,
        @Json(name = "member_privilege")
        val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
        @Json(name = "premium_name")
        val premiumName: String = "",
        @Json(name = "premium_ratio")
        val premiumRatio: Int = 0
)
