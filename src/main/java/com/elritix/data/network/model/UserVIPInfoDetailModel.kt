/*
 * Holds VIP detail parsed from JSON. Every parameter has a default, so a generated adapter can
 * accept any subset of keys, leaving, for example, rechargeList empty and privilegeInfo null when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @param:Json(name = "daily_obtain_premium") val dailyObtainPremium: Int = 0,
    @param:Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = emptyList(),
    @param:Json(name = "is_claim") val isClaim: Boolean = false,
    @param:Json(name = "is_open") val isOpen: Boolean = false,
    @param:Json(name = "is_review") val isReview: Boolean = false,
    @param:Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel? = null,
    @param:Json(name = "expiry_time") val expiryTime: Long = 0,
)
