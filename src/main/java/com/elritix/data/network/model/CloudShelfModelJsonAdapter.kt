/*
 * Converts JSON objects to CloudShelfModel instances and back with Moshi. fromJson reads each key
 * in the options table into its own local variable. Meanwhile mask0 records which of nine tracked
 * keys were seen. If all nine were seen, the primary constructor is called directly. Otherwise the
 * Kotlin defaults constructor is found by reflection, cached in constructorRef and called with the
 * mask. badge_text and badge_color are read but have no mask bit, and a missing one throws. toJson
 * writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class CloudShelfModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudShelfModel>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a key means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "fav_time",
        "book_name",
        "book_update",
        "last_chapter_id",
        "last_chapter_title",
        "book_cover",
        "isGive",
        "badge_text",
        "badge_color",
        "book_chapters"
    )

    /**
     * This adapter is shared by every Int property, not only bookId. The Long and String adapters
     * below are likewise reused for each property of their type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "favTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // The zeros and nulls here are placeholders. Each is either overwritten from JSON or, when
        // its mask bit stays set, replaced by the defaults constructor with the declared default.
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive: Int? = 0
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters: Int? = 0
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Each recognized key overwrites its local, so a repeated key keeps its last value. An
            // explicit JSON null for any key except book_cover throws at once via unexpectedNull
            // instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    favTime = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("favTime", "fav_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookUpdate = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookUpdate", "book_update", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // This branch has no null check, so a JSON null is kept as null and still
                    // counts as present in the mask.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isGive", "isGive", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                // badge_text and badge_color clear no mask bit, so they play no part in the
                // presence test below. Their absence is caught only when the model is built, where
                // missingProperty throws.
                8 -> badgeText = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
                9 -> badgeColor = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("badgeColor", "badge_color", reader)
                10 -> {
                    bookChapters = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookChapters", "book_chapters", reader)
                    // The bit position follows the constructor parameter index. bookChapters is
                    // parameter 10, so it uses 0x400 rather than 0x100, while indices 8 and 9
                    // belong to the two badge strings.
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0–7 and bit 10 of -1 gives exactly 0x4ff.inv(), since 0xff or 0x400 is
        // 0x4ff. If fav_time is absent, bit 1 stays set, the comparison fails and the reflective
        // path runs. On the direct path every tracked bit is cleared, so each local was assigned a
        // non-null value and the as casts cannot fail.
        if (mask0 == 0x4ff.inv()) {
            // Every parameter with a default was present, so the constructor can be called directly.
            return CloudShelfModel(
                bookId = bookId as Int,
                favTime = favTime as Long,
                bookName = bookName as String,
                bookUpdate = bookUpdate as Long,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                cover = cover,
                isGive = isGive as Int,
                badgeText = badgeText ?: throw JsonUtil.missingProperty("badgeText", "badge_text", reader),
                badgeColor = badgeColor ?: throw JsonUtil.missingProperty("badgeColor", "badge_color", reader),
                bookChapters = bookChapters as Int
            )
        } else {
            // Use the synthetic defaults constructor so missing values fall back to their defaults.
            val localConstructor: Constructor<CloudShelfModel> = this.constructorRef
                ?: CloudShelfModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: eleven properties, then the Int mask,
            // then null in the DEFAULT_CONSTRUCTOR_MARKER slot. Bits still set in mask0 make the
            // constructor ignore the placeholder passed at that position and use the default.
            return localConstructor.newInstance(
                bookId,
                favTime,
                bookName,
                bookUpdate,
                lastChapterId,
                lastChapterTitle,
                cover,
                isGive,
                badgeText ?: throw JsonUtil.missingProperty("badgeText", "badge_text", reader),
                badgeColor ?: throw JsonUtil.missingProperty("badgeColor", "badge_color", reader),
                bookChapters,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws instead of writing JSON null, so a caller that must write null needs
     * nullSafe(). The cover is written through the nullable ImageModel adapter.
     */
    override fun toJson(writer: JsonWriter, value: CloudShelfModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("fav_time")
        longAdapter.toJson(writer, value.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudShelfModel)"

}
