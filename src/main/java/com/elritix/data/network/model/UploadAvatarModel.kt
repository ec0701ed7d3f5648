/*
 * Holds an Int code, a desc string and an optional AvatarDataModel, which stays null when absent.
 * Unlike the models above, it is not a data class.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadAvatarModel(
        @Json(name = "code")
        val code: Int = 0,

        @Json(name = "desc")
        val desc: String = "",

        @Json(name = "data")
        val data: AvatarDataModel? = null
)
