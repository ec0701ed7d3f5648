/*
 * A plain class with four JSON-mapped values: two strings and two integers. Each defaults to empty
 * or 0, and instances compare by identity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenreListModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "target_class_id")
    val targetClassId: Int = 0,
    @Json(name = "class_type")
    val classType: Int = 0,
    @Json(name = "image_url")
    val imageUrl: String = ""
)
