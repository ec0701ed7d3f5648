/*
 * Holds the three rewards sections (invite, read-task and sign settings), all required and
 * non-null, that RewardsConfigModelJsonAdapter reads from and writes to JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so the adapter rejects a body missing any of the three keys.
 */
@JsonClass(generateAdapter = true)
data class RewardsConfigModel(
        @Json(name = "invite_cfg")
        val inviteCfg: InviteCfgModel,
        @Json(name = "readTask")
        val readTask: ReadTaskCfgModel,
        @Json(name = "sign")
        val sign: SignModel
)
