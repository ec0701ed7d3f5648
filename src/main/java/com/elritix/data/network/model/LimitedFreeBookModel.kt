package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 限免信息
 *
 * @property id 图书id
 * @property limitTime 限免时间
 * @property name 图书名称
 * @property cover 图书封面
 * @property subcategory 图书分类
 * @property status 状态
 * @property intro 简介
 */
@JsonClass(generateAdapter = true)
internal class LimitedFreeBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "limit_time") val limitTime: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_cover") val cover: ImageModel?,
    @Json(name = "subclass_name") val subcategory: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_intro") val intro: String = ""
)
