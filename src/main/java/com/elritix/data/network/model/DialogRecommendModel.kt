/*
 * Groups the optional parts of a response: a result message, a banner, recommendations under the
 * JSON key tj, and an event list, each null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendModel(
    @Json(name = "result")
    val result: MessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "tj")
    val recommends: StoreRecommendModel? = null,
    @Json(name = "event")
    val event: DialogEventListModel? = null
)
