package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Subscribe info of a chapter.
 *
 * @property id chapter id
 * @property title chapter title
 * @property realPrice chapter price
 * @property content chapter content
 * @property readTips read tips
 * @property type chapter cost type
 * @property isNewBook is new book
 * @property originPrice original price
 * @property discountPrice discount price
 * @property dedicatedPremium dedicated premium
 * @property discount discount
 * @property discountText discount text
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_price") val realPrice: Int = 0,
    @Json(name = "chapter_content") val content: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "cost_type") val type: Int = 0,
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "original_price") val originPrice: Int = 0,
    @Json(name = "if_discount_price") val discountPrice: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "discount") val discount: Float = 0f,
    @Json(name = "discount_relief") val discountText: String = ""
)
