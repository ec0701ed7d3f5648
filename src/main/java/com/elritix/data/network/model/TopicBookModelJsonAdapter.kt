/*
 * Converts between JSON objects and TopicBookModel using Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches each key to a fixed name table by index. It
 * stores the decoded value and clears that key's bit in a presence mask. Once the object closes,
 * the mask decides whether the primary constructor is called directly or the reflective defaults
 * constructor is used, so absent keys keep their declared defaults. toJson writes all eighteen
 * keys in the same fixed order, and the name table, delegate adapters and cached constructor are
 * shared by every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TopicBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicBookModel>() {
    /**
     * A name's position here is the index selectName returns for it. That index must match both
     * its when branch and its mask bit, so moving a name sends its value into the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "topic_id", "book_id", "topic_book_name", "class_id",
            "book_intro", "book_short_intro", "sequence", "label", "book_name",
            "class_name", "book_subclass", "book_status", "wordCount", "book_cover",
            "vote_number", "read_num", "user_num"
        )

    /**
     * One Int adapter handles all ten integer properties, and a null result from it is turned into
     * a parsing error below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * Shared by the seven String properties, and each of them rejects a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "topicBookName")
    /**
     * Only the cover uses this adapter, and its null result is stored as it is rather than
     * rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<TopicBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TopicBookModel)"

    /**
     * Keys may arrive in any order and may repeat, in which case the last value wins. The model is
     * built only after endObject, so a malformed or truncated object fails before any constructor
     * runs.
     */
    override fun fromJson(reader: JsonReader): TopicBookModel {
        // Int locals start at 0 rather than null because, for an absent key, this value is still
        // passed to the defaults constructor as a primitive argument, and reflection cannot unbox
        // null there; the constructor then ignores it and uses the default.
        var id: Int? = 0
        var topicId: Int? = 0
        var bookId: Int? = 0
        // String and cover locals may stay null, because an absent key leaves its bit set and the
        // constructor replaces the null with the default.
        var topicBookName: String? = null
        var classId: Int? = 0
        var intro: String? = null
        var shortIntro: String? = null
        var sequence: Int? = 0
        var label: String? = null
        var name: String? = null
        var className: String? = null
        var bookSubclass: String? = null
        var status: Int? = 0
        var wordCount: Int? = 0
        var cover: ImageModel? = null
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var userNum: Int? = 0
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        // mask0 starts at -1 with every bit set. Bit n belongs to the property at index n of
        // options, so bits 0 to 17 are used and the higher bits are never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            // When a name is not in options, selectName returns -1 without consuming the name,
            // which is why that branch skips the name before skipping the value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-nullable property aborts the whole parse with the
                    // exception unexpectedNull builds, which names both the property and the JSON
                    // key.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    topicId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("topicId", "topic_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    topicBookName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("topicBookName", "topic_book_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    classId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("classId", "class_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    sequence = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("sequence", "sequence", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    bookSubclass = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookSubclass", "book_subclass", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("wordCount", "wordCount", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    // An explicit JSON null is accepted here and still clears bit 14.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    voteNumber = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("voteNumber", "vote_number", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    readNumber = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("readNumber", "read_num", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    userNum = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("userNum", "user_num", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all eighteen bits cleared, -1 minus its low 18 bits is -262144, and the casts
        // cannot fail because every local holds a non-null value. If only book_cover were missing,
        // mask0 would be -262144 + 0x4000 = -245760 and the else branch would run.
        if (mask0 == -262144) {
            // All properties were present, so the primary constructor can be used directly.
            return TopicBookModel(
                id as Int, topicId as Int, bookId as Int, topicBookName as String, classId as Int,
                intro as String, shortIntro as String, sequence as Int, label as String, name as String,
                className as String, bookSubclass as String, status as Int, wordCount as Int, cover,
                voteNumber as Int, readNumber as Int, userNum as Int
            )
        } else {
            // Some properties were absent; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<TopicBookModel> = this.constructorRef
                ?: TopicBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    ImageModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types looked up above: the eighteen
            // values, then mask0 to mark which ones take defaults, then null in the marker slot.
            return localConstructor.newInstance(
                id, topicId, bookId, topicBookName, classId, intro, shortIntro, sequence,
                label, name, className, bookSubclass, status, wordCount, cover, voteNumber,
                readNumber, userNum, mask0, null
            )
        }
    }

    /**
     * Writes every property on each call, defaults included, under the same key names fromJson
     * accepts, so the output always carries all eighteen keys.
     */
    override fun toJson(writer: JsonWriter, value_: TopicBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("topic_id")
        intAdapter.toJson(writer, value_.topicId)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, value_.topicBookName)
        writer.name("class_id")
        intAdapter.toJson(writer, value_.classId)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_subclass")
        stringAdapter.toJson(writer, value_.bookSubclass)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("user_num")
        intAdapter.toJson(writer, value_.userNum)
        writer.endObject()
    }
}
