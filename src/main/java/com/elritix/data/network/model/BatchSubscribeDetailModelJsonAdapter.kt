/*
 * Converts between JSON objects and BatchSubscribeDetailModel, reading four keys into local
 * variables and recording in a bit mask which of them appeared. When all four appear, the model is
 * built with its plain constructor. Otherwise a constructor that also takes the mask is found by
 * reflection, cached and called. Writing always emits all four keys in a fixed order, and one
 * shared Int adapter serves the three numeric fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    /**
     * selectName returns a key's index in this list, so this order must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "cost_time", "chapter_title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var bookId = 0
        var chapterId = 0
        var time = 0
        var chapterTitle: String? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options come back as -1 and are skipped together with their values. A
            // key that repeats overwrites the earlier value, and its bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key may be absent, but a JSON null for it throws the exception built by
                    // unexpectedNull, which names both the Kotlin property and the JSON key.
                    bookId =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "bookId",
                            "book_id",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    chapterId =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "chapterId",
                            "chapter_id",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    time =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("time", "cost_time", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    chapterTitle =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "chapterTitle",
                            "chapter_title",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // With all four low bits cleared, -1 becomes -16. That guarantees chapterTitle was
        // assigned a non-null value, so the cast below holds.
        if (mask == -16) {
            return BatchSubscribeDetailModel(bookId, chapterId, time, chapterTitle as String)
        }
        // Example: if only book_id and cost_time are present, the mask is -1 & ~1 & ~4 = -6. Bits
        // 0x2 and 0x8 stay set, so this path is taken and the mask marks chapterId and
        // chapterTitle as the arguments to replace with defaults.
        val localConstructor: Constructor<BatchSubscribeDetailModel> = constructorRef
            ?: BatchSubscribeDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask must follow the four values, and the trailing null fills the marker parameter
        // of the looked-up signature.
        return localConstructor.newInstance(bookId, chapterId, time, chapterTitle, mask, null)
    }

    /**
     * The names written here must equal the entries in options, so that output read back by
     * fromJson fills the same properties.
     */
    override fun toJson(writer: JsonWriter, value: BatchSubscribeDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)

        writer.name("cost_time")
        intAdapter.toJson(writer, value.time)

        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeDetailModel)"
}
