/*
 * Moshi model with four boolean flags read from snake_case keys; each flag is false when its key
 * is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WzAuthModel(
    @Json(name = "button_invite_code")
    val buttonInviteCode: Boolean = false,
    @Json(name = "button_invite_friend")
    val buttonInviteFriend: Boolean = false,
    @Json(name = "page_invite")
    val pageInvite: Boolean = false,
    @Json(name = "page_withdrawal")
    val pageWithdrawal: Boolean = false
)
