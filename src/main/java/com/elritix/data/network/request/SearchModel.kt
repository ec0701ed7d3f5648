/*
 * Search request of eleven fields whose JSON keys match the property names except class_id and
 * subclass_id. Only offset is non-nullable, defaulting to 0, and keyword defaults to an empty
 * string rather than null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") var section: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "class_id") val classId: String? = null,
    @Json(name = "subclass_id") val subclassId: Int? = null,
    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null
)
