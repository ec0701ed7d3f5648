/*
 * Converts between ProofreadPostModel and a JSON object with snake_case keys, reading and writing
 * all five of its fields. fromJson reads the object once, matches each key against the options
 * table and keeps the decoded value in a local. It builds the model only after the object is
 * closed. toJson writes the same five keys in a fixed order. The int and string adapters are
 * fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must
     * follow this order. Inserting a key in the middle would shift every later branch onto the
     * wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "chapter_id",
            "what_paragraph",
            "chapter_error_content",
            "chapter_content"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )

    /**
     * No field has a fallback. A key sent as JSON null fails at once with unexpectedNull, while a
     * key that never appears fails with missingProperty after the whole object has been read. If a
     * key appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ProofreadPostModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var indexOfParagraph: Int? = null
        var content: String? = null
        var proofreadContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bookId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                1 -> chapterId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                2 -> indexOfParagraph = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "indexOfParagraph",
                        "what_paragraph",
                        reader
                    )
                // The JSON key chapter_error_content fills the model's content property, and
                // chapter_content in the next branch fills proofreadContent.
                3 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "chapter_error_content",
                        reader
                    )
                4 -> proofreadContent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "proofreadContent",
                        "chapter_content",
                        reader
                    )
            }
        }
        reader.endObject()
        // This runs only after endObject, so missing keys are reported once the object is
        // complete. The exception names the first missing field in this argument order.
        return ProofreadPostModel(
            bookId = bookId
                ?: throw Util.missingProperty("bookId", "book_id", reader),
            chapterId = chapterId
                ?: throw Util.missingProperty("chapterId", "chapter_id", reader),
            whatParagraph = indexOfParagraph
                ?: throw Util.missingProperty("indexOfParagraph", "what_paragraph", reader),
            content = content
                ?: throw Util.missingProperty("content", "chapter_error_content", reader),
            proofreadContent = proofreadContent
                ?: throw Util.missingProperty("proofreadContent", "chapter_content", reader)
        )
    }

    /**
     * Writes each key from the property that fromJson fills from it, so output read back by
     * fromJson gives the same field values.
     */
    override fun toJson(writer: JsonWriter, value_: ProofreadPostModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value_.whatParagraph)
        writer.name("chapter_error_content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.proofreadContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProofreadPostModel)"
    }
}
