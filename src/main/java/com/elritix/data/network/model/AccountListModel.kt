/*
 * A Moshi-parsed entry holding another user's nickname and site, with both falling back to empty
 * strings when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountListModel(
    @param:Json(name = "other_user_nick") val nick: String = "",
    @param:Json(name = "other_site") val site: String = ""
)
