package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of readlog.delete; the JSON key book_id is read into del.
 */
@JsonClass(generateAdapter = true)
class HistoryCloudDelete(
    @Json(name = "book_id") val del: Array<String>? = null
)
