/*
 * Holds one reply decoded from JSON, mapping snake_case keys to properties; every property
 * defaults to an empty string, zero or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDetailReplyModel(
    @Json(name = "adm_name")
    val admName: String = "",
    @Json(name = "adm_content")
    val admContent: String = "",
    @Json(name = "adm_ctime")
    val admCtime: String = "",
    @Json(name = "adm_timeseconds")
    val replyTimeSeconds: Long = 0,
    @Json(name = "reply_feed_images")
    val replyImages: List<String> = emptyList()
)
