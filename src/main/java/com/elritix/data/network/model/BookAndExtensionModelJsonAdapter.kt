/*
 * Converts BookAndExtensionModel to and from a JSON object holding "book" and "extension". Each
 * nested object goes to the adapter Moshi supplies for its type. Neither property has a default,
 * so fromJson needs no bit mask or reflective constructor: it collects both values and checks each
 * at the end.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookAndExtensionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookAndExtensionModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("book", "extension")

    private val bookModelAdapter: JsonAdapter<BookModel> =
        moshi.adapter(
            BookModel::class.java, emptySet(),
            "book"
        )

    private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
        moshi.adapter(
            BookExtensionModel::class.java, emptySet(),
            "extension"
        )

    override fun fromJson(reader: JsonReader): BookAndExtensionModel {
        var book: BookModel? = null
        var extension: BookExtensionModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws at once through unexpectedNull,
                // rather than leaving the variable unset.
                0 -> book =
                    bookModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "book", "book",
                        reader
                    )
                1 -> extension =
                    bookExtensionModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "extension", "extension",
                        reader
                    )
                -1 -> {
                    // Keys other than the two known ones are skipped, so they do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, so missingProperty throws; if a key
        // repeats, the last value read is kept.
        return BookAndExtensionModel(
            book = book ?: throw missingProperty("book", "book", reader),
            extension = extension ?: throw missingProperty("extension", "extension", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookAndExtensionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes book before extension, recursing into the nested adapters.
        writer.beginObject()
        writer.name("book")
        bookModelAdapter.toJson(writer, value_.book)
        writer.name("extension")
        bookExtensionModelAdapter.toJson(writer, value_.extension)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookAndExtensionModel)"
}
