/*
 * Converts ReadLogModel to and from JSON with Moshi, in the same way as the item adapter. One bit
 * per property tracks which of the five keys appeared. The primary constructor runs when all five
 * appeared, and a cached reflective defaults constructor runs otherwise.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ReadLogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadLogModel>() {

    /**
     * Option index n matches when branch n and mask bit 1 shl n.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "chapter_id",
        "chapter_title",
        "position",
        "readtime"
    )

    /**
     * One Int adapter serves all four Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chapterTitle")

    /**
     * Looked up on the first decode that lacks a key, then reused. A racing thread may look it up
     * again and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId: Int?
        var chapterId: Int?
        var chapterTitle: String?
        var position: Int?
        var readTime: Int?

        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var local = -1
        bookId = 0
        chapterId = 0
        // chapterTitle stays null when its key is absent. The defaults constructor swaps in the
        // empty string because bit value 4 is still set.
        chapterTitle = null
        position = 0
        readTime = 0

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. JSON null for any key is rejected
            // through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    local = local and 1.inv()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                    local = local and 2.inv()
                }
                2 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterTitle",
                        "chapter_title",
                        reader
                    )
                    local = local and 4.inv()
                }
                3 -> {
                    position = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    local = local and 8.inv()
                }
                4 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "readTime",
                        "readtime",
                        reader
                    )
                    local = local and 0x10.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its low five bits cleared is -32. For example, if only book_id and readtime are
        // present, 0x11 is cleared and local is -18. The defaults constructor then sets chapterId
        // and position to 0 and chapterTitle to an empty string.
        return if (local == -32) {
            ReadLogModel(
                bookId as Int,
                chapterId as Int,
                chapterTitle as String,
                position as Int,
                readTime as Int
            )
        } else {
            // The parameter list mirrors the five properties, followed by the mask and a marker
            // argument that is passed as null.
            val constructor = constructorRef ?: ReadLogModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Integer.TYPE,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(
                bookId,
                chapterId,
                chapterTitle,
                position,
                readTime,
                local,
                null
            )
        }
    }

    /**
     * A null input throws, so use nullSafe for nullable values. All five keys are always written,
     * in declaration order.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id").apply { intAdapter.toJson(writer, value!!.bookId) }
        writer.name("chapter_id").apply { intAdapter.toJson(writer, value!!.chapterId) }
        writer.name("chapter_title").apply { stringAdapter.toJson(writer, value!!.chapterTitle) }
        writer.name("position").apply { intAdapter.toJson(writer, value!!.position) }
        writer.name("readtime").apply { intAdapter.toJson(writer, value!!.readTime) }
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(ReadLogModel). 39 is only a capacity hint.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("ReadLogModel").append(')') }
}
