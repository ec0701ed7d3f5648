/*
 * Describes one recommended book from JSON: id, name, intro, reading text and an optional cover,
 * each defaulted when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendBookModel(
  @Json(name = "book_id")
  val id: Int = 0,

  @Json(name = "book_name")
  val name: String = "",

  @Json(name = "book_intro")
  val intro: String = "",

  @Json(name = "read_book_text")
  val readBookText: String = "",

  @Json(name = "book_cover")
  val cover: ImageModel? = null
)
