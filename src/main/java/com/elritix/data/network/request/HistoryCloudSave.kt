package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of readlog.batchsave; the JSON key books is read into save.
 */
@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books") val save: Array<String>? = null
)
