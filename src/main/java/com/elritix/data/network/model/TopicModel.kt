/*
 * Holds a topic's five string fields, each read from the same-named JSON key and defaulting to an
 * empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "image") val image: String = ""
)
