/*
 * Converts AddBookShelfModel to and from a JSON object with one required integer key, book_id.
 * bookId has no default, so fromJson calls the constructor directly and tracks presence with a
 * flag instead of a mask.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddBookShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<AddBookShelfModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    override fun toString(): String = "GeneratedJsonAdapter(AddBookShelfModel)"

    override fun fromJson(reader: JsonReader): AddBookShelfModel {
        var bookId: Int? = 0
        // Needed because bookId starts at 0, not null, so its value cannot show whether the key
        // appeared.
        var bookIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    bookIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Rejects {} with an error naming both bookId and book_id; {"book_id":null} has already
        // been rejected inside the loop.
        if (!bookIdSet) throw Util.missingProperty("bookId", "book_id", reader)
        // The !! cannot fail here, because bookId is only ever reassigned to non-null values.
        return AddBookShelfModel(bookId = bookId!!)
    }

    override fun toJson(writer: JsonWriter, value_: AddBookShelfModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.endObject()
    }
}
