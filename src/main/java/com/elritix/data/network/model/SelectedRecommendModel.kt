/*
 * Moshi-parsed recommendation section holding a type code, a name, selected books and recommended
 * books.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills any absent key from these defaults; the JSON key "recs" feeds
 * recommends.
 */
@JsonClass(generateAdapter = true)
class SelectedRecommendModel(

  @Json(name = "type")
  val type: Int = 0,

  @Json(name = "name")
  val name: String = "",

  @Json(name = "books")
  val books: List<SelectedModel> = emptyList(),

  @Json(name = "recs")
  val recommends: List<BookModel> = emptyList()
)
