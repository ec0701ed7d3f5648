/*
 * Converts CostDetailModel to and from JSON with one shared Int adapter and one String adapter.
 * fromJson walks the object, selects each key by its index in options, and clears one mask bit for
 * each property read. When all nine bits are cleared it calls the primary constructor; otherwise
 * the cached Kotlin defaults constructor fills in the rest. toJson always writes the nine keys in
 * options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CostDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostDetailModel>() {
    /**
     * Each index here is a when branch number in fromJson; reduction_coin feeds discountCoin and
     * is_batch feeds batch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "book_id", "chapter_id", "coin", "premium", "cost_time", "chapter_title",
            "reduction_coin", "is_batch")

    /**
     * Serves eight of the nine properties; cost_time is read as an Int here, so a value outside
     * Int range fails the parse.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CostDetailModel)"

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // The defaults constructor ignores these start values for any key that never appears,
        // since that key's bit stays set.
        var id: Int? = 0

        var bookId: Int? = 0
        var chapterId: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Int? = 0
        var chapterTitle: String? = null
        var discountCoin: Int? = 0
        var batch: Int? = 0
        // Bit n maps to options index n: id clears bit 0 with and -2, and is_batch clears bit 8
        // with and -257.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask0 = mask0 and -5
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw unexpectedNull("coin", "coin", reader)
                    }
                    mask0 = mask0 and -9
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and -17
                }
                5 -> {
                    costTime = intAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask0 = mask0 and -33
                }
                6 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        // A JSON null for any property is rejected rather than replaced by its
                        // default.
                        throw unexpectedNull("chapterTitle", "chapter_title", reader)
                    }
                    mask0 = mask0 and -65
                }
                7 -> {
                    discountCoin = intAdapter.fromJson(reader)
                    if (discountCoin == null) {
                        throw unexpectedNull("discountCoin", "reduction_coin", reader)
                    }
                    mask0 = mask0 and -129
                }
                8 -> {
                    batch = intAdapter.fromJson(reader)
                    if (batch == null) {
                        throw unexpectedNull("batch", "is_batch", reader)
                    }
                    mask0 = mask0 and -257
                }
                -1 -> {
                    // Keys outside options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 means bits 0 through 8 are all clear, so every key arrived and no reflection is
        // needed.
        return if (mask0 == -512) {
            CostDetailModel(
                id = id!!,
                bookId = bookId!!,
                chapterId = chapterId!!,
                coin = coin!!,
                premium = premium!!,
                costTime = costTime!!,
                chapterTitle = chapterTitle as String,
                discountCoin = discountCoin!!,
                batch = batch!!
            )
        } else {
            // Example: an object with only id and coin gives mask0 = -1 and -2 and -9 = -10; the
            // constructor then receives -10 and uses defaults for the seven bits still set.
            val localConstructor: Constructor<CostDetailModel> = this.constructorRef ?:
            CostDetailModel::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java, String::class.java, Int::class.java,
                    Int::class.java, Int::class.java, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                id,
                bookId,
                chapterId,
                coin,
                premium,
                costTime,
                chapterTitle,
                discountCoin,
                batch,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws before anything is written, so this adapter never emits a JSON null for
     * the whole object.
     */
    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
