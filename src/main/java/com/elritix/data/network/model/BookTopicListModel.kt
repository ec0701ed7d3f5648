/*
 * Pairs an optional topic with its books; both properties have defaults, so an empty JSON object
 * still decodes.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "topic_info") val bookSelection: BookTopicModel? = null,
    @Json(name = "book_list") val bookList: List<TopicBookModel> = emptyList()
)
