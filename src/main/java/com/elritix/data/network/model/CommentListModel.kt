/*
 * Two nullable comment lists, read from jx_list and zx_list, each defaulting to an empty list when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list") val jxList: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list") val zxList: List<CommentModel>? = emptyList()
)
