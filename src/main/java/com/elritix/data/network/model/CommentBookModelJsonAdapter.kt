/*
 * Reads and writes CommentBookModel as JSON with Moshi, mapping six snake_case keys to constructor
 * parameters. fromJson fills one local per key and clears a bit in mask0 for each key it sees. If
 * all six bits are cleared, the primary constructor runs. Otherwise the Kotlin defaults
 * constructor is looked up once, cached in constructorRef and called with the mask, so absent keys
 * take their declared defaults. Unknown keys are skipped, and toJson writes all six keys in the
 * same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentBookModel>() {

    /**
     * The indices here are what selectName returns, matching the when branches and mask bits 0
     * through 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "book_status",
        "class_name",
        "book_words",
        "book_cover"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * Receives the book_cover value, the only property read without a null check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "cover"
    )

    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // These starting values never reach the model when their key is absent. The set mask bit
        // makes the defaults constructor substitute the declared default, for example an empty
        // string for bookName.
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any key other than book_cover throws unexpectedNull instead of using
            // the default. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("bookWords", "book_words", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A JSON null for book_cover is stored as null and still clears bit 5.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3f covers bits 0–5, so -1 with all six cleared equals 0x3f.inv(). If only class_name
        // is missing, bit 3 (0x8) stays set, and the next branch builds the model with className
        // defaulted to an empty string.
        if (mask0 == 0x3f.inv()) {
            // Every parameter with a default was present, so the constructor can be called directly.
            return CommentBookModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                bookStatus = bookStatus as Int,
                className = className as String,
                bookWords = bookWords as Int,
                cover = cover
            )
        } else {
            // Use the synthetic defaults constructor so missing values fall back to their defaults.
            val localConstructor: Constructor<CommentBookModel> = this.constructorRef
                ?: CommentBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order matches the looked-up signature: six properties, the Int mask,
            // then null in the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                bookId,
                bookName,
                bookStatus,
                className,
                bookWords,
                cover,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null. The cover goes through the nullable
     * ImageModel adapter.
     */
    override fun toJson(writer: JsonWriter, value: CommentBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentBookModel)"

}
