package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 邀请好友配置信息
 *
 * @property beInvite 自己是否是被邀请来的
 * @property beInviteLvLimit 被邀请的门槛等级
 * @property inviteLv1 1级邀请好友返利
 * @property inviteLv2 2级邀请好友返利
 * @property inviteLv3 3级邀请好友返利
 * @property inviteLvTotal 最高返利等级
 * @property inviteRebate 邀请好友返利
 */
@JsonClass(generateAdapter = true)
data class InviteCfgModel(
    @Json(name = "be_invite") val beInvite: Int,
    @Json(name = "be_invite_lv_limit") val beInviteLvLimit: Int,
    @Json(name = "invite_lv1") val inviteLv1: Int,
    @Json(name = "invite_lv2") val inviteLv2: Int,
    @Json(name = "invite_lv3") val inviteLv3: Int,
    @Json(name = "invite_lv_total") val inviteLvTotal: Int,
    @Json(name = "invite_rebate") val inviteRebate: Double
)
