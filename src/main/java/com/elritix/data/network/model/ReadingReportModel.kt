package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of v1/report.reading; the caller only waits for it, so the message is all it holds.
 */
@JsonClass(generateAdapter = true)
data class ReadingReportModel(
    @Json(name = "desc") val desc: String = ""
)
