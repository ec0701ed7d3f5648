/*
 * Describes a user's VIP ownership; @Json names map keys such as is_open, is_auto_subscribe and
 * product_id onto differently named properties (opening, autoRenewing, skuId).
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property has a default, so Moshi's generated adapter can fill in any absent key;
 * expiry_time is a Long here, unlike the Int in UserVIPRechargeModel.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_open")
    val opening: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "is_auto_subscribe")
    val autoRenewing: Int = 0,
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "member_h5")
    val memberH5: String = "",
    @Json(name = "member_privilege_h5")
    val memberPrivilegeH5: String = "",
    @Json(name = "member_desc")
    val memberDesc: String = "",
    @Json(name = "vip_type")
    val vipType: Int = 1,
    @Json(name = "is_has_active")
    val isHasActive: Boolean = false,
    @Json(name = "subscript")
    val subscript: String = "",
)
