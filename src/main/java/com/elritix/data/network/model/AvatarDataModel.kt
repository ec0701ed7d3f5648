/*
 * Carries an avatar URL from the "avatar_url" key, defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarDataModel(
    @Json(name = "avatar_url") val avatarUrl: String = ""
)
