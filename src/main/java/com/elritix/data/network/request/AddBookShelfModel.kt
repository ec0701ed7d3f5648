package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of shelf.save: the book to add to the user's shelf.
 */
@JsonClass(generateAdapter = true)
class AddBookShelfModel(
    @Json(name = "book_id") val bookId: Int
)
