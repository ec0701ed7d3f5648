/*
 * Describes one recommendation section that groups books, topics, banners, categories and channels
 * together with its name, title, action strings and several integer fields. Every property has a
 * default, so keys absent from the JSON leave empty strings, empty lists or zero. @JsonClass asks
 * Moshi codegen to build its adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val subtitle: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "topics") val topics: List<TopicModel> = emptyList(),
    @Json(name = "banners") val banners: List<StoreRecommendBannerModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Int = 0,
    @Json(name = "pos_id") val posId: Int = 0,
    @Json(name = "bookclass") val category: List<StoreCategoryModel> = emptyList(),
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "discount_time") val discountTime: Int = 0,
    @Json(name = "next_id") val nextId: Int = 0,
    @Json(name = "channels") val channels: List<ChannelModel> = emptyList()
)
