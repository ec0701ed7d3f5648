/*
 * Reads and writes EndPageBookModel as a JSON object with 23 snake_case keys. Each value is handed
 * to an Int, String, Float, ImageModel or chapter-list adapter, all fetched from the Moshi
 * instance once, when the adapter is built. fromJson matches each name against the options table.
 * A name's position in that table decides both its when branch and the bit it clears in mask0, so
 * mask0 records which properties appeared. If all 23 appeared, the primary constructor is called
 * directly. Otherwise the defaults-taking constructor is looked up, cached in constructorRef and
 * invoked reflectively with the mask. toJson writes every property back under the same keys, in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance must supply adapters for ImageModel and for List<EndPageChapterContentModel>.
 * The lookups run in the property initializers, so a missing adapter makes construction fail
 * rather than the first parse.
 */
class EndPageBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageBookModel>() {

    @Volatile
    private var constructorRef: Constructor<EndPageBookModel>? = null

    /**
     * Order matters: selectName returns the index into this list, and index k is both when branch
     * k and mask bit k. A new key must be added here, in the when, in the constructor argument
     * lists and in toJson at matching positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_words",
        "book_label",
        "book_status",
        "subclass_id",
        "author_name",
        "book_short_intro",
        "section_id",
        "last_chapter_id",
        "last_chapter_title",
        "book_name",
        "book_addon_icon",
        "book_intro",
        "subclass_name",
        "read_num",
        "book_cover",
        "total_rows",
        "pos_id",
        "continue_chapter_id",
        "badge_text",
        "recommend_text",
        "chapters",
        "book_score"
    )

    /**
     * This one adapter serves every Int property in both directions, not only bookId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * This is the only adapter whose null result is accepted rather than turned into an exception.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * The parameterized List type lets Moshi resolve an element adapter for
     * EndPageChapterContentModel, and this adapter reads or writes the whole array.
     */
    private val listOfEndPageChapterContentModelAdapter: JsonAdapter<List<EndPageChapterContentModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EndPageChapterContentModel::class.java
            ), emptySet(), "chapters"
        )

    /**
     * Used only for book_score.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "score")

    /**
     * Throws on a JSON null for any property except cover. Unknown keys are ignored, and absent
     * keys take the model's default values.
     */
    override fun fromJson(reader: JsonReader): EndPageBookModel {
        // These starting values reach a constructor only for absent properties, and in that case
        // their mask bit stays set, so the constructor replaces them with defaults.
        var bookId: Int = 0
        var wordCount: Int = 0
        var label: String? = null
        var status: Int = 0
        var subclassId: Int = 0
        var authorName: String? = null
        var shortIntro: String? = null
        var sectionId: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var bookAddonIcon: String? = null
        var intro: String? = null
        var subclassName: String? = null
        var readNumber: Int = 0
        var cover: ImageModel? = null
        var totalRows: Int = 0
        var posId: Int = 0
        var continueChapterId: Int = 0
        var badgeText: String? = null
        var recommendText: String? = null
        var chapters: List<EndPageChapterContentModel>? = null
        var score: Float = 0f
        // A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
        var mask0 = -1

        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null gives null here, and unexpectedNull builds an exception naming
                    // both the property and the JSON key.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookId", "book_id", reader)
                    // If a key appears twice, the later value overwrites the earlier one, and
                    // clearing an already cleared bit changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    wordCount = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    label = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "label",
                        "book_label",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "status",
                        "book_status",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subclassId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subclassId",
                        "subclass_id",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    authorName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "authorName",
                            "author_name",
                            reader
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shortIntro",
                        "book_short_intro",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lastChapterId",
                        "last_chapter_id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // The error message uses "name" because that is the constructor property this
                    // key fills. The local variable is called bookName.
                    bookName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "book_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    bookAddonIcon =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bookAddonIcon",
                            "book_addon_icon",
                            reader
                        )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "intro",
                        "book_intro",
                        reader
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subclassName",
                        "subclass_name",
                        reader
                    )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "readNumber",
                        "read_num",
                        reader
                    )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // An explicit null is stored and still clears bit 15, so "book_cover": null
                    // yields a null cover, while a missing key yields the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    totalRows =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalRows",
                            "total_rows",
                            reader
                        )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    posId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "posId",
                        "pos_id",
                        reader
                    )
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    continueChapterId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("continueChapterId", "continue_chapter_id", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "badgeText",
                        "badge_text",
                        reader
                    )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    recommendText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "recommendText",
                        "recommend_text",
                        reader
                    )
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // A null array throws, but an empty array is accepted as an empty list.
                    chapters =
                        listOfEndPageChapterContentModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "chapters",
                            "chapters",
                            reader
                        )
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    score = floatAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "score",
                        "book_score",
                        reader
                    )
                    // Bit 22 is the last one in use, so bits 23 to 31 are never cleared.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Throws if the object has unread content left.
        reader.endObject()
        // The constant has exactly the low 23 bits clear, so it matches only when every key was
        // read. For example, JSON with only book_id and book_name leaves mask0 at 0xfffffbfe,
        // which fails the test and goes to the reflective path.
        if (mask0 == 0xff800000.toInt()) {
            // The casts hold because each cleared bit means its variable was assigned a non-null
            // value. cover needs no cast because it is nullable.
            return EndPageBookModel(
                bookId = bookId,
                wordCount = wordCount,
                label = label as String,
                status = status,
                subclassId = subclassId,
                authorName = authorName as String,
                shortIntro = shortIntro as String,
                sectionId = sectionId,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle as String,
                name = bookName as String,
                bookAddonIcon = bookAddonIcon as String,
                intro = intro as String,
                subclassName = subclassName as String,
                readNumber = readNumber,
                cover = cover,
                totalRows = totalRows,
                posId = posId,
                continueChapterId = continueChapterId,
                badgeText = badgeText as String,
                recommendText = recommendText as String,
                chapters = chapters as List<EndPageChapterContentModel>,
                score = score
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<EndPageBookModel> = this.constructorRef
                ?: EndPageBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the declared parameter order. Primitives are boxed, mask0 tells
            // the constructor which defaults to apply, and the trailing null fills the marker
            // parameter. getDeclaredConstructor throws if EndPageBookModel's constructor signature
            // no longer matches the list above.
            return localConstructor.newInstance(
                bookId,
                wordCount,
                label,
                status,
                subclassId,
                authorName,
                shortIntro,
                sectionId,
                lastChapterId,
                lastChapterTitle,
                bookName,
                bookAddonIcon,
                intro,
                subclassName,
                readNumber,
                cover,
                totalRows,
                posId,
                continueChapterId,
                badgeText,
                recommendText,
                chapters,
                score,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null model outright. Callers that need to write null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property unconditionally, so output always has all 23 keys, in the same
        // order as options.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookAddonIcon)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("book_cover")
        // cover may be null and is passed to the nullable adapter as is.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("total_rows")
        intAdapter.toJson(writer, value_.totalRows)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value_.continueChapterId)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("recommend_text")
        stringAdapter.toJson(writer, value_.recommendText)
        writer.name("chapters")
        // Each list element is serialized by the EndPageChapterContentModel adapter that Moshi
        // resolved.
        listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    /**
     * This label appears when the adapter is printed, for example in Moshi error messages and
     * logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(EndPageBookModel)"
}
