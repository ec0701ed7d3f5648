/*
 * Converts ReadLogItemModel to and from JSON objects with Moshi. fromJson matches each key against
 * one shared Options table and decodes its value with an adapter for that type. It records in a
 * bit mask which of the nine properties it saw. It then calls the plain constructor when all nine
 * arrived; otherwise it calls a reflective defaults constructor, which it looks up once and
 * caches. toJson writes the same nine keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ReadLogItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadLogItemModel>() {

    /**
     * Each index here is a case label in fromJson, so this order must match the when branches and
     * the mask bits: index n clears bit 1 shl n.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "book_chapters",
        "chapter_code",
        "position",
        "readtime",
        "book_cover"
    )

    /**
     * One Int adapter serves all six Int properties, and one String adapter serves both String
     * properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookName")
    private val nullableImageModelAdapter =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "bookCover")

    /**
     * Caches the defaults constructor. If two threads race, both look it up and each stores an
     * equivalent constructor, so no lock is used.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        var bookId: Int?
        var bookName: String?
        var chapterId: Int?
        var chapterTitle: String?
        var totalChapters: Int?
        var chapterCode: Int?
        var position: Int?
        var readTime: Int?
        var bookCover: ImageModel?

        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var local = -1
        // An absent Int already holds its default of 0. An absent String stays null, and the
        // defaults constructor replaces it with an empty string because its mask bit is still set.
        bookId = 0
        bookName = null
        chapterId = 0
        chapterTitle = null
        totalChapters = 0
        chapterCode = 0
        position = 0
        readTime = 0
        bookCover = null

        while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key. A repeated key
            // overwrites the earlier value and clears a bit that is already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is rejected with unexpectedNull, which names both the Kotlin
                    // property and the JSON key.
                    bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    local = local and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookName",
                        "book_name",
                        reader
                    )
                    local = local and 2.inv()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                    local = local and 4.inv()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterTitle",
                        "chapter_title",
                        reader
                    )
                    local = local and 8.inv()
                }
                4 -> {
                    totalChapters = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "totalChapters",
                        "book_chapters",
                        reader
                    )
                    local = local and 0x10.inv()
                }
                5 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterCode",
                        "chapter_code",
                        reader
                    )
                    local = local and 0x20.inv()
                }
                6 -> {
                    position = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    local = local and 0x40.inv()
                }
                7 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "readTime",
                        "readtime",
                        reader
                    )
                    local = local and 0x80.inv()
                }
                8 -> {
                    // Only the cover accepts JSON null. An explicit null still clears its bit and
                    // is passed on as null.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    local = local and 0x100.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields do not
                    // make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 to 8 cleared is -512, which means all nine keys appeared and the casts
        // cannot fail. If only book_name was missing, local is -510 and the else branch runs.
        return if (local == -512) {
            ReadLogItemModel(
                bookId as Int,
                bookName as String,
                chapterId as Int,
                chapterTitle as String,
                totalChapters as Int,
                chapterCode as Int,
                position as Int,
                readTime as Int,
                bookCover
            )
        } else {
            // This constructor takes the nine values, then the mask and a marker argument. For
            // each set mask bit, Kotlin ignores the value passed and applies the declared default.
            val constructor = constructorRef ?: ReadLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Integer.TYPE,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(
                bookId,
                bookName,
                chapterId,
                chapterTitle,
                totalChapters,
                chapterCode,
                position,
                readTime,
                bookCover,
                local,
                null
            )
        }
    }

    /**
     * A null model throws instead of writing JSON null, so a caller that needs null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written each time, in the same order as options, even when a value equals
        // its default.
        writer.name("book_id").apply { intAdapter.toJson(writer, value!!.bookId) }
        writer.name("book_name").apply { stringAdapter.toJson(writer, value!!.bookName) }
        writer.name("chapter_id").apply { intAdapter.toJson(writer, value!!.chapterId) }
        writer.name("chapter_title").apply { stringAdapter.toJson(writer, value!!.chapterTitle) }
        writer.name("book_chapters").apply { intAdapter.toJson(writer, value!!.totalChapters) }
        writer.name("chapter_code").apply { intAdapter.toJson(writer, value!!.chapterCode) }
        writer.name("position").apply { intAdapter.toJson(writer, value!!.position) }
        writer.name("readtime").apply { intAdapter.toJson(writer, value!!.readTime) }
        writer.name("book_cover").apply { nullableImageModelAdapter.toJson(writer, value!!.bookCover) }
        writer.endObject()
    }

    /**
     * 39 is only the initial StringBuilder capacity for this fixed label.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("ReadLogItemModel").append(')') }
}
