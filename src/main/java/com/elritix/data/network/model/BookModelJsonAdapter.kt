/*
 * Converts book JSON objects into BookModel instances and back, mapping each snake_case key to a
 * BookModel property. fromJson walks the object once. It matches names against the options table,
 * reads each value with one of six shared per-type adapters, and clears that property's bit in one
 * of two masks. When every key was present it calls the plain constructor. Otherwise it looks up,
 * caches and reflectively invokes the defaults-aware constructor, passing the masks so missing
 * properties take their declared defaults. toJson writes all 33 keys in the same order as the
 * options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Uses the Moshi instance only to obtain the per-type adapters at construction. Apart from the
 * cached constructor, the adapter keeps no state between calls, so one instance can serve repeated
 * reads and writes.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * A key's position in this list is the index selectName returns, which is also its when-branch
     * number and the mask bit cleared in fromJson. Inserting or reordering a key shifts every
     * later branch and bit, so the list, the branches and the constructor arguments must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "section_id",
            "user_id",
            "book_name",
            "author_name",
            "book_label",
            "book_intro",
            "book_short_intro",
            "book_tags",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "book_words",
            "book_status",
            "class_name",
            "subclass_name",
            "whole_subscribe",
            "vote_number",
            "read_num",
            "badge_text",
            "evaluation",
            "book_cover",
            "book_score",
            "book_addon_icon",
            "book_create_time",
            "copyright",
            "isOriginal",
            "fuzzy_reward_num",
            "reward_num",
            "fuzzy_vote_number",
            "age_class",
            "is_tts"
        )

    /**
     * Shared by every Int property: ids, counts, status, votes, reads, isOriginal, rewardNum and
     * isTts. The last argument is not a JSON key and plays no part in matching names.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by every String property; a null it returns is rejected by the elvis throw in each
     * branch of fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Reads both book_update and book_create_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "updateTime"
    )

    /**
     * Used only for whole_subscribe.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "wholeSubscribe"
    )

    /**
     * The only adapter whose null result fromJson accepts, so book_cover may be an explicit JSON
     * null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java, emptySet(), "cover"
    )

    /**
     * Used only for book_score.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!, emptySet(),
        "score"
    )

    /**
     * Defaults-aware BookModel constructor, looked up on the first read that lacks a key and
     * reused afterwards. Volatile, so a constructor stored by one thread is visible to others. Two
     * threads may both look it up at first and each store one; either serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null
    /**
     * Expects the reader at the start of an object and consumes it through its end. Any key given
     * as JSON null, except book_cover, throws via unexpectedNull, naming both the property and the
     * key. A repeated key keeps its last value, and clearing its bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // Each property read clears its bit; bits still set tell the constructor to use the default value
        var mask0 = -1
        // Both masks start with every bit set. Bit n of mask1 stands for the property at options
        // index n, for n from 0 to 31; mask0 carries only index 32, in its bit 0.
        var mask1 = -1
        // Primitive-typed locals start non-null because a missing value is still passed to
        // newInstance, which cannot unbox null into an int, long, float or boolean slot. The
        // constructor ignores such placeholders because their bit is still set. String locals
        // start null, which a reference slot accepts.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginal: Int? = 0
        var fuzzyRewardNum: String? = null
        var rewardNum: Int? = 0
        var fuzzyVoteNumber: String? = null
        var ageClass: String? = null
        var isTts: Int? = 0
        // beginObject throws if the next token is not an object, so an array or scalar fails
        // before any field is read.
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // A result of -1 means the name is not in options. skipName and skipValue then discard
            // the pair, including any nested object or array, so unknown keys never fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // This is the pattern every non-cover branch follows: a JSON null makes the
                    // adapter return null, the elvis throws and the whole read aborts. For this
                    // key the message names property id and key book_id.
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "id", "book_id", reader
                    )
                    // Index n clears bit n: here index 0 clears 0x1, and index 10 below clears
                    // 0x400 with 0xFFFFFBFF.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "name", "book_name", reader
                    )
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "authorName", "author_name", reader
                    )
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "label", "book_label", reader
                    )
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "intro", "book_intro", reader
                    )
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "shortIntro", "book_short_intro", reader
                    )
                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "tags", "book_tags", reader
                    )
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "updateTime", "book_update", reader
                    )
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterCount", "book_chapters", reader
                    )
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "lastChapterId", "last_chapter_id", reader
                    )
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "lastChapterTitle", "last_chapter_title", reader
                    )
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "wordCount", "book_words", reader
                    )
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "status", "book_status", reader
                    )
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask1 = mask1 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    mask1 = mask1 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "wholeSubscribe", "whole_subscribe", reader
                    )
                    mask1 = mask1 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "voteNumber", "vote_number", reader
                    )
                    mask1 = mask1 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "readNumber", "read_num", reader
                    )
                    mask1 = mask1 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "badgeText", "badge_text", reader
                    )
                    mask1 = mask1 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "evaluation", "evaluation", reader
                    )
                    mask1 = mask1 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    // There is no null check here. An explicit null is stored and its bit cleared,
                    // so BookModel receives null rather than its default; only an absent
                    // book_cover leaves the bit set.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "score", "book_score", reader
                    )
                    mask1 = mask1 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookTag", "book_addon_icon", reader
                    )
                    mask1 = mask1 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "createTime", "book_create_time", reader
                    )
                    mask1 = mask1 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "copyright", "copyright", reader
                    )
                    mask1 = mask1 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    isOriginal = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isOriginal", "isOriginal", reader
                    )
                    mask1 = mask1 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "fuzzyRewardNum", "fuzzy_reward_num", reader
                    )
                    mask1 = mask1 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "rewardNum", "reward_num", reader
                    )
                    mask1 = mask1 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    fuzzyVoteNumber = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "fuzzyVoteNumber", "fuzzy_vote_number", reader
                    )
                    mask1 = mask1 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "ageClass", "age_class", reader
                    )
                    // Clears bit 31, the sign bit; 0x7FFFFFFF already fits an Int, so no toInt is
                    // needed. Once indexes 0 to 31 have all been read, mask1 is 0.
                    mask1 = mask1 and 0x7FFFFFFF
                }
                32 -> {
                    isTts = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isTts", "is_tts", reader
                    )
                    // Index 32 does not fit in mask1's 32 bits, so it uses bit 0 of mask0.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for any
        // caller reading an enclosing structure.
        reader.endObject()

        // The fast path runs only when all 33 keys were read: mask1 is then 0 and mask0 is
        // 0xFFFFFFFE, which is -2. A payload without is_tts leaves mask0 at -1 and takes the
        // reflective branch even if mask1 is 0. The !! calls cannot fail here because every local
        // was assigned from a non-null read; cover is passed as read, possibly null.
        return if (mask1 == 0 && mask0 == -2) {
            BookModel(
                id!!,
                sectionId!!,
                userId!!,
                name!!,
                authorName!!,
                label!!,
                intro!!,
                shortIntro!!,
                tags!!,
                updateTime!!,
                chapterCount!!,
                lastChapterId!!,
                lastChapterTitle!!,
                wordCount!!,
                status!!,
                className!!,
                subclassName!!,
                wholeSubscribe!!,
                voteNumber!!,
                readNumber!!,
                badgeText!!,
                evaluation!!,
                cover,
                score!!,
                bookTag!!,
                createTime!!,
                copyright!!,
                isOriginal!!,
                fuzzyRewardNum!!,
                rewardNum!!,
                fuzzyVoteNumber!!,
                ageClass!!,
                isTts!!
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same reference.
            val cachedConstructor: Constructor<BookModel>? = this.constructorRef
            val localConstructor: Constructor<BookModel> = if (cachedConstructor == null) {
                // These parameter types must match BookModel's constructor exactly and in order:
                // the 33 property types, then two Int masks, then the marker type. Any mismatch
                // makes this throw NoSuchMethodException on the first read that lacks a key.
                val constructor = BookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else cachedConstructor
            // Passes mask1 before mask0, then null in the marker slot; each argument whose bit is
            // still set is replaced by that parameter's default. For example, JSON lacking
            // book_score and is_tts gives mask1 = 0x00800000 and mask0 = -1, so score and isTts
            // take their defaults and the 0f and 0 placeholders are ignored. Exceptions thrown
            // inside BookModel arrive wrapped in InvocationTargetException.
            localConstructor.newInstance(
                id,
                sectionId,
                userId,
                name,
                authorName,
                label,
                intro,
                shortIntro,
                tags,
                updateTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                className,
                subclassName,
                wholeSubscribe,
                voteNumber,
                readNumber,
                badgeText,
                evaluation,
                cover,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                fuzzyRewardNum,
                rewardNum,
                fuzzyVoteNumber,
                ageClass,
                isTts,
                mask1,
                mask0,
                null
            )
        }
    }

    /**
     * Writes a non-null BookModel as a single object, always emitting all 33 keys, book_cover
     * included. Because every key fromJson matches is written, reading this output back clears all
     * 33 bits. A null value throws instead, so callers that may hold null need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value.fuzzyVoteNumber)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("is_tts")
        // endObject shares the line with the last value and must come after is_tts to close the
        // object opened above.
        intAdapter.toJson(writer, value.isTts); writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BookModel)"
}
