/*
 * Holds one privilege's image URL, name and intro text, bound to JSON keys by Moshi with
 * empty-string defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeModel(
        @Json(name = "image_url")
        val imageUrl: String = "",
        @Json(name = "name")
        val name: String = "",
        @Json(name = "intro")
        val intro: String = ""
)
