/*
 * Converts ChapterBatchModel to and from JSON keyed book_id, chapter_id, spread_shield and batch.
 * fromJson gives each key one mask bit, 0 through 3, and clears the bit when the key is read. If
 * all four keys were read, the plain constructor runs. Otherwise the cached reflective constructor
 * receives the mask and uses defaults for the missing keys. toJson writes all four keys in
 * declaration order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ChapterBatchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterBatchModel>() {
    @Volatile
    private var constructorRef: Constructor<ChapterBatchModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "spread_shield", "batch")

    /**
     * Non-null Int adapter: a JSON null for book_id throws rather than producing 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "chapterIds")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    /**
     * Lets batch carry a JSON null, unlike bookId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "batch")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ChapterBatchModel")
            .append(')') }

    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        // Starting at 0 rather than null means newInstance still receives a boxed int for the
        // primitive slot when book_id is absent. Reflection would reject a null there. Bit 0 stays
        // set, so the default replaces this 0.
        var bookId: Int? = 0
        reader.beginObject()
        var mask = -1
        var chapterIds: IntArray? = null
        var shield: Boolean? = null
        var batch: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bookId = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookId",
                            "book_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    chapterIds =
                            this.intArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterIds",
                                    "chapter_id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // A JSON null still clears bit 2, so the explicit null is kept.
                    shield = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    batch = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask marks a defaulted property that was absent from the JSON.
        if (mask == -16) {
            // -16 is -1 with bits 0 to 3 cleared, so every key was read and the casts hold.
            return ChapterBatchModel(
                    bookId = bookId as Int,
                    chapterIds = chapterIds as IntArray,
                    shield = shield,
                    batch = batch
            )
        }
        // For example, {"book_id":3,"chapter_id":[5]} gives mask -4. Bits 2 and 3 stay set, so
        // shield and batch take their null defaults.
        val localConstructor: Constructor<ChapterBatchModel> = this.constructorRef
                ?: ChapterBatchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(bookId, chapterIds, shield, batch, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ChapterBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        this.intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("spread_shield")
        this.nullableBooleanAdapter.toJson(writer, value.shield)
        writer.name("batch")
        this.nullableIntAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
