/*
 * Converts CostBookModel to and from JSON objects, using a Moshi adapter per property type.
 * fromJson matches each key against a fixed options table and reads the value with the adapter for
 * its type. It also records in a bitmask which defaulted properties were present. When all of them
 * were present it calls the primary constructor directly. Otherwise it reflects on the Kotlin
 * defaults constructor, caches it, and passes the mask so that missing properties take their
 * declared defaults. toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CostBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostBookModel>() {
    /**
     * The when branches in fromJson use the index of each name here, so adding or reordering names
     * must be matched there; book_cover is index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "coin", "premium", "cost_num", "book_id", "book_name", "author_name", "is_discount",
            "book_cover", "whole_subscribe", "cost_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDiscount")

    /**
     * This is the only nullable property, so values read through this adapter are never checked
     * for null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "costTime")

    /**
     * Filled by the first fromJson call that lacks a defaulted key; concurrent first calls may
     * each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CostBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CostBookModel)"

    override fun fromJson(reader: JsonReader): CostBookModel {
        // A key that never appears leaves its variable at this start value, which the defaults
        // constructor ignores because that key's mask bit stays set.
        var coin: Int? = 0

        var premium: Int? = 0
        var costNum: Int? = 0
        var bookId: Int? = 0
        var bookName: String? = null
        var authorName: String? = null
        var isDiscount: Boolean? = false
        var bookCover: ImageModel? = null
        var entireSubscription: Boolean? = false
        var costTime: Long? = 0L
        // Starts with all bits set; each non-null property read clears its own bit, e.g. coin
        // clears bit 0 via and -2, cost_num bit 2 via and -5, cost_time bit 9 via and -513.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        // An explicit JSON null for a non-null property fails the whole parse
                        // instead of falling back to the default.
                        throw unexpectedNull("coin", "coin", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    costNum = intAdapter.fromJson(reader)
                    if (costNum == null) {
                        throw unexpectedNull("costNum", "cost_num", reader)
                    }
                    mask0 = mask0 and -5
                }
                3 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and -9
                }
                4 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw unexpectedNull("bookName", "book_name", reader)
                    }
                    mask0 = mask0 and -17
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw unexpectedNull("authorName", "author_name", reader)
                    }
                    mask0 = mask0 and -33
                }
                6 -> {
                    isDiscount = booleanAdapter.fromJson(reader)
                    if (isDiscount == null) {
                        throw unexpectedNull("isDiscount", "is_discount", reader)
                    }
                    mask0 = mask0 and -65
                }
                // No null check and no mask bit: bookCover has no default, so bit 7 stays set and
                // a missing cover stays null.
                7 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                }
                8 -> {
                    entireSubscription = booleanAdapter.fromJson(reader)
                    if (entireSubscription == null) {
                        throw unexpectedNull("entireSubscription", "whole_subscribe", reader)
                    }
                    mask0 = mask0 and -257
                }
                9 -> {
                    costTime = longAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask0 = mask0 and -513
                }
                -1 -> {
                    // Keys not in options are dropped, both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -896 has every bit cleared except bit 7, meaning all nine defaulted keys were seen; a
        // repeated key only overwrites the value, and its bit is already clear.
        return if (mask0 == -896) {
            CostBookModel(
                coin = coin!!,
                premium = premium!!,
                costNum = costNum!!,
                bookId = bookId!!,
                bookName = bookName as String,
                authorName = authorName as String,
                isDiscount = isDiscount!!,
                bookCover = bookCover,
                entireSubscription = entireSubscription!!,
                costTime = costTime!!
            )
        } else {
            // Example: JSON with only coin leaves mask0 at -2, so this path calls the synthetic
            // constructor, whose extra Int is the mask and whose last argument is the marker,
            // passed as null.
            val localConstructor: Constructor<CostBookModel> = this.constructorRef ?:
            CostBookModel::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    String::class.java, String::class.java, Boolean::class.java,
                    ImageModel::class.java, Boolean::class.java, Long::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            localConstructor.newInstance(
                coin,
                premium,
                costNum,
                bookId,
                bookName,
                authorName,
                isDiscount,
                bookCover,
                entireSubscription,
                costTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; the cover is handed to its adapter even
     * when it is null.
     */
    override fun toJson(writer: JsonWriter, value: CostBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_num")
        intAdapter.toJson(writer, value.costNum)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("is_discount")
        booleanAdapter.toJson(writer, value.isDiscount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.entireSubscription)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.endObject()
    }
}
