package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of shelf.sync: book ids to save on the cloud shelf, book ids to delete from it.
 */
@JsonClass(generateAdapter = true)
class ShelfSyncModel(
    @Json(name = "save") val save: IntArray? = null,
    @Json(name = "del") val del: IntArray? = null,
    @Json(name = "hidden") val hidden: Int = 0
)
