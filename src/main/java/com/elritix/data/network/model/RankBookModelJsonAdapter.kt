/*
 * Converts RankBookModel to and from JSON by hand. It matches each of the fourteen keys through a
 * precomputed option table and hands each value to one cached adapter per property type. While
 * reading, fromJson keeps a bit mask of the keys it has seen. When every key was present it calls
 * the normal constructor; otherwise it calls the Kotlin defaults constructor through reflection,
 * so missing properties take their declared defaults. toJson writes all fourteen keys in a fixed
 * order, and the reflected constructor is looked up once and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {

    /**
     * Key order here fixes the index that selectName returns, so it must stay aligned with the
     * branch numbers in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "section_id",
            "book_name",
            "book_words",
            "read_num",
            "book_status",
            "book_intro",
            "class_name",
            "book_cover",
            "subclass_name",
            "book_tags",
            "book_short_intro",
            "author_name",
            "book_score"
        )

    /**
     * Shared by all five Int properties; the property name given is only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Nullable, unlike the others: a JSON null for book_cover is accepted rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "score")
    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    /**
     * Reads one JSON object. A duplicated key overwrites the earlier value, and keys not in
     * options are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): RankBookModel? {
        var bookId = 0
        var sectionId = 0
        var name: String? = null
        var wordCount = 0
        var readNum = 0
        // Starts at 0 although the model default is 1. If book_status is absent, its mask bit
        // stays set and the defaults constructor substitutes 1, so this 0 is not used in that
        // case.
        var bookStatus = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        var bookTags: String? = null
        var shortIntro: String? = null
        var authorName: String? = null
        var score = 0.0
        // All bits start set, and each key read clears its own bit, from bit 0 for book_id up to
        // bit 13 for book_score. A bit still set afterwards means that property must take its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for any non-nullable property throws the error built by
                    // unexpectedNull, which names both the Kotlin property and the JSON key,
                    // instead of falling back to the default.
                    bookId = this.intAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sectionId = this.intAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    wordCount = this.intAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("wordCount", "book_words", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    readNum = this.intAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("readNum", "read_num", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bookStatus = this.intAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    intro = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    category = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("category", "class_name", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    // No null check here: an explicit null still clears bit 256, so the result is
                    // null rather than the default, which is also null.
                    bookCover = this.nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    subCategory = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("subCategory", "subclass_name", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    bookTags = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("bookTags", "book_tags", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    shortIntro = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    authorName = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    score = this.doubleAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("score", "book_score", reader)
                    mask = mask and 8192.inv()
                }
                -1 -> {
                    // selectName returns -1 for a name outside options. The name and its whole
                    // value, nested or not, are skipped so the loop stays aligned with the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones.
        return if (mask == -16384) {
            // -16384 is -1 with its low fourteen bits cleared, meaning every key was seen. The
            // casts cannot fail then, because each string was either set non-null or the read
            // threw.
            RankBookModel(
                bookId,
                sectionId,
                name as String,
                wordCount,
                readNum,
                bookStatus,
                intro as String,
                category as String,
                bookCover,
                subCategory as String,
                bookTags as String,
                shortIntro as String,
                authorName as String,
                score
            )
        } else {
            // The lookup matches Kotlin's synthetic defaults constructor: the fourteen property
            // types in order, then an Int mask, then the marker type, for which null is passed
            // below.
            val localConstructor: Constructor<RankBookModel> = this.constructorRef
                ?: RankBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: a body with only book_id and book_name leaves mask = -1 and ~1 and ~4 = -6.
            // The constructor then uses bookId and name and gives every other property its
            // declared default, such as bookStatus 1 and score 0.0.
            localConstructor.newInstance(
                bookId,
                sectionId,
                name,
                wordCount,
                readNum,
                bookStatus,
                intro,
                category,
                bookCover,
                subCategory,
                bookTags,
                shortIntro,
                authorName,
                score,
                mask,
                null
            )
        }
    }

    /**
     * Passes every property, including bookCover when it is null, to its adapter under the same
     * key and in the same order as options. A null value_ throws, so callers that need null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RankBookModel?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        this.intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        this.intAdapter.toJson(writer, value.wordCount)
        writer.name("read_num")
        this.intAdapter.toJson(writer, value.readNum)
        writer.name("book_status")
        this.intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        this.stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        this.stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        this.nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        this.stringAdapter.toJson(writer, value.subCategory)
        writer.name("book_tags")
        this.stringAdapter.toJson(writer, value.bookTags)
        writer.name("book_short_intro")
        this.stringAdapter.toJson(writer, value.shortIntro)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value.authorName)
        writer.name("book_score")
        this.doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankBookModel)"
}
