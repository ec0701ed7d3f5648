/*
 * Moshi adapter that converts BookExtensionModel to and from a JSON object. fromJson reads each
 * known key into a nullable local and uses mask0 to record whether userId and isGive, the two
 * parameters with defaults, were present. After the loop it either calls the primary constructor
 * or calls, through reflection, the synthetic constructor that fills in defaults. toJson writes
 * all twelve properties back under the same keys, using the same shared per-type adapters. The
 * only mutable state is the cached constructor, which is filled on first use.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import kotlin.jvm.internal.DefaultConstructorMarker

class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {
    /**
     * The key order here sets the indices that selectName returns, so the when branches 0 to 11
     * must follow the same order; adding or moving a key means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bookId",
            "chapterId",
            "chapterPosition",
            "indexPosition",
            "chapterTitle",
            "readTime",
            "favorite",
            "autoSubscribe",
            "userId",
            "isGive",
            "badgeText",
            "badgeColor"
        )

    /**
     * Shared by bookId, chapterId, chapterPosition and indexPosition for both reading and writing;
     * it rejects JSON null, so those fields cannot be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "bookId"
    )

    /**
     * Shared by chapterTitle, badgeText and badgeColor; like intAdapter, it rejects JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "chapterTitle"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "readTime"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "favorite"
    )

    /**
     * Looked up for the boxed Integer type, so its result may be null, and fromJson keeps that
     * null for userId instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "userId"
    )

    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null
    /**
     * Each local starts null, so after the loop an absent key can be told apart from a read one:
     * absent required keys fail with missingProperty, explicit JSON nulls fail earlier with
     * unexpectedNull, and an absent userId or isGive is left to its declared default.
     */
    override fun fromJson(reader: JsonReader): BookExtensionModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var chapterPosition: Int? = null
        var indexPosition: Int? = null
        var chapterTitle: String? = null
        var readTime: Long? = null
        var favorite: Boolean? = null
        var autoSubscribe: Boolean? = null
        var userId: Int? = null
        // false is only a placeholder: a read value overwrites it, and if the key is absent bit 9
        // stays set and the defaults constructor uses isGive's declared default instead.
        var isGive: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        // Starts with every bit set; each bit is a parameter position, and clearing a bit marks
        // that defaulted parameter as supplied (bit 8 for userId, bit 9 for isGive).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The key is not in options: both the name and its value must be consumed so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here immediately; an absent key is caught only after the
                    // loop. If a key repeats, the later value overwrites the earlier one.
                    bookId = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookId",
                        "bookId",
                        reader
                    )
                }
                1 -> {
                    chapterId = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterId",
                        "chapterId",
                        reader
                    )
                }
                2 -> {
                    chapterPosition = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "chapterPosition",
                        "chapterPosition",
                        reader
                    )
                }
                3 -> {
                    indexPosition = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "indexPosition",
                        "indexPosition",
                        reader
                    )
                }
                4 -> {
                    chapterTitle = this.stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw JsonUtil.unexpectedNull("chapterTitle", "chapterTitle", reader)
                    }
                }
                5 -> {
                    readTime = this.longAdapter.fromJson(reader)
                    if (readTime == null) {
                        throw JsonUtil.unexpectedNull("readTime", "readTime", reader)
                    }
                }
                6 -> {
                    favorite = this.booleanAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw JsonUtil.unexpectedNull("favorite", "favorite", reader)
                    }
                }
                7 -> {
                    autoSubscribe = this.booleanAdapter.fromJson(reader)
                    if (autoSubscribe == null) {
                        throw JsonUtil.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                    }
                }
                8 -> {
                    // An explicit JSON null is accepted and still clears bit 8, so it overrides
                    // whatever default the model declares for userId.
                    userId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    isGive = this.booleanAdapter.fromJson(reader)
                    if (isGive == null) {
                        throw JsonUtil.unexpectedNull("isGive", "isGive", reader)
                    }
                    // Clears bit 9; if bit 8 is cleared too, mask0 becomes -1 minus 256 minus 512,
                    // which is -769, the value tested after the loop.
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // badgeText and badgeColor have no mask bit, so like the first eight fields
                    // they are required and their absence throws after the loop.
                    badgeText = this.stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonUtil.unexpectedNull("badgeText", "badgeText", reader)
                    }
                }
                11 -> {
                    badgeColor = this.stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw JsonUtil.unexpectedNull("badgeColor", "badgeColor", reader)
                    }
                }
            }
        }
        // Consumes the closing brace; it must come before the return so the reader is left after
        // this object.
        reader.endObject()
        // Both defaulted parameters were read, so the primary constructor can be used directly
        if (mask0 == -769) {
            // Required fields are checked in parameter order, so when several keys are missing the
            // error names the first in this list. isGive!! cannot fail because this branch is
            // reached only when key 9 was read and checked non-null.
            return BookExtensionModel(
                bookId = bookId ?: throw JsonUtil.missingProperty("bookId", "bookId", reader),
                chapterId = chapterId ?: throw JsonUtil.missingProperty(
                    "chapterId",
                    "chapterId",
                    reader
                ),
                chapterPosition = chapterPosition ?: throw JsonUtil.missingProperty(
                    "chapterPosition",
                    "chapterPosition",
                    reader
                ),
                indexPosition = indexPosition ?: throw JsonUtil.missingProperty(
                    "indexPosition",
                    "indexPosition",
                    reader
                ),
                chapterTitle = chapterTitle ?: throw JsonUtil.missingProperty(
                    "chapterTitle",
                    "chapterTitle",
                    reader
                ),
                readTime = readTime ?: throw JsonUtil.missingProperty("readTime", "readTime", reader),
                favorite = favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader),
                autoSubscribe = autoSubscribe ?: throw JsonUtil.missingProperty(
                    "autoSubscribe",
                    "autoSubscribe",
                    reader
                ),
                userId = userId,
                isGive = isGive!!,
                badgeText = badgeText ?: throw JsonUtil.missingProperty(
                    "badgeText",
                    "badgeText",
                    reader
                ),
                badgeColor = badgeColor ?: throw JsonUtil.missingProperty(
                    "badgeColor",
                    "badgeColor",
                    reader
                )
            )
        } else {
            // Example: a body with userId but without isGive leaves mask0 at -257 (only bit 8
            // cleared), so this branch runs and the constructor supplies isGive's default.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: primitives for
                // the non-null fields, boxed Integer for the nullable userId, then an int mask and
                // the marker type.
                localConstructor = BookExtensionModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Required fields are still checked before the reflective call. userId and isGive are
            // passed as they stand even when unread, because their set bits tell the constructor
            // to use its defaults instead.
            val bookExtensionModel = localConstructor!!.newInstance(
                bookId ?: throw JsonUtil.missingProperty("bookId", "bookId", reader),
                chapterId ?: throw JsonUtil.missingProperty("chapterId", "chapterId", reader),
                chapterPosition ?: throw JsonUtil.missingProperty(
                    "chapterPosition",
                    "chapterPosition",
                    reader
                ),
                indexPosition ?: throw JsonUtil.missingProperty(
                    "indexPosition",
                    "indexPosition",
                    reader
                ),
                chapterTitle ?: throw JsonUtil.missingProperty(
                    "chapterTitle",
                    "chapterTitle",
                    reader
                ),
                readTime ?: throw JsonUtil.missingProperty("readTime", "readTime", reader),
                favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader),
                autoSubscribe
                    ?: throw JsonUtil.missingProperty(
                        "autoSubscribe",
                        "autoSubscribe",
                        reader
                    ),
                userId,
                isGive,
                badgeText ?: throw JsonUtil.missingProperty("badgeText", "badgeText", reader),
                badgeColor ?: throw JsonUtil.missingProperty("badgeColor", "badgeColor", reader),
                mask0,
                null as DefaultConstructorMarker?
            )
            return bookExtensionModel
        }
    }

    /**
     * Writes every property under the same names fromJson accepts, so the output can be read back.
     * A null value throws; callers that need null support wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value0: BookExtensionModel?) {
        val value = value0 ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("bookId")
        this.intAdapter.toJson(writer, Integer.valueOf(value.bookId))
        writer.name("chapterId")
        this.intAdapter.toJson(writer, Integer.valueOf(value.chapterId))
        writer.name("chapterPosition")
        this.intAdapter.toJson(writer, Integer.valueOf(value.chapterPosition))
        writer.name("indexPosition")
        this.intAdapter.toJson(writer, Integer.valueOf(value.indexPosition))
        writer.name("chapterTitle")
        this.stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("readTime")
        this.longAdapter.toJson(writer, java.lang.Long.valueOf(value.readTime))
        writer.name("favorite")
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.favorite))
        writer.name("autoSubscribe")
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.autoSubscribe))
        writer.name("userId")
        // userId may be null and goes through the nullable adapter; the other fields are boxed
        // before reaching the non-null adapters.
        this.nullableIntAdapter.toJson(writer, value.userId)
        writer.name("isGive")
        this.booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.isGive))
        writer.name("badgeText")
        this.stringAdapter.toJson(writer, value.badgeText)
        writer.name("badgeColor")
        this.stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }
    /**
     * Returns a fixed label naming the model type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookExtensionModel)"
    }
}
