/*
 * Response envelope for a chapter request: success and code default to -1 and -2 when absent,
 * alongside optional chapter, balance and hint objects parsed as nested models.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "success")
    val success: Int = -1,

    @Json(name = "code")
    val code: Int = -2,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "chapter")
    val chapter: ChapterDetailModel? = null,

    @Json(name = "balance")
    val balance: BalanceModel? = null,

    @Json(name = "hint")
    val hint: ChapterHintModel? = null
)
