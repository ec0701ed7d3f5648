/*
 * Converts CommentChapterModel to and from JSON with Moshi over three keys. fromJson clears mask
 * bits 0–2 as chapter_id, book_id and chapter_title arrive. With all three present it calls the
 * constructor directly. Otherwise it calls a cached defaults constructor with the mask, so missing
 * keys take their declared defaults. toJson writes the three keys in the same order they are read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class CommentChapterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentChapterModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id",
        "book_id",
        "chapter_title"
    )

    /**
     * Used for both chapter_id and book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null on any key throws unexpectedNull. Unknown keys are skipped
            // along with their values.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7.inv() is -1 with bits 0–2 cleared, meaning all three keys were seen. With
        // chapter_title absent, bit 2 (0x4) stays set and the model gets an empty title from the
        // defaults path.
        if (mask0 == 0x7.inv()) {
            // Every parameter with a default was present, so the constructor can be called directly.
            return CommentChapterModel(
                id = id as Int,
                bookId = bookId as Int,
                title = title as String
            )
        } else {
            // Use the synthetic defaults constructor so missing values fall back to their defaults.
            val localConstructor: Constructor<CommentChapterModel> = this.constructorRef
                ?: CommentChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. mask0 tells the constructor which of
            // the three arguments to replace with defaults.
            return localConstructor.newInstance(
                id,
                bookId,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws, so wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: CommentChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentChapterModel)"

}
