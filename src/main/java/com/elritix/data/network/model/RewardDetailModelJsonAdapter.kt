/*
 * Reads and writes RewardDetailModel as a flat JSON object with seven snake_case keys, sharing one
 * Int adapter for the five numeric fields and one String adapter for book_name and prize_desc.
 * fromJson scans keys in any order, stores each recognised value in a local, and clears one mask0
 * bit per key, so after endObject the mask shows whether every field was present. If so, the
 * primary constructor is called directly; otherwise a cached reflective constructor receives the
 * mask so that absent fields get their declared defaults. toJson writes all seven keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches and
     * mask bits below must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "cost_time",
            "cost_coin",
            "cost_premium",
            "book_id",
            "book_name",
            "prize_desc"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardDetailModel)"

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        var id: Int = 0
        var costTime: Int = 0
        var costCoin: Int = 0
        var costPremium: Int = 0
        var bookId: Int = 0
        // The strings start as null and are cast to String only on the path where their mask bits
        // prove they were assigned.
        var bookName: String? = null
        var prizeDesc: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped name first, then value; a repeated known key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of these non-null fields throws the exception built by
                    // unexpectedNull rather than falling back to the default.
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    costTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "costTime",
                        "cost_time",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    costCoin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "costCoin",
                        "cost_coin",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    costPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "costPremium",
                        "cost_premium",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "bookName",
                        "book_name",
                        reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "prizeDesc",
                        "prize_desc",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, one per key. Example:
        // {"id":5,"book_name":"x"} clears bits 0 and 5, giving 0xffffffde, so the reflective path
        // runs and the other five fields take their defaults.
        return if (mask0 == 0xffffff80.toInt()) {
            RewardDetailModel(
                id = id,
                costTime = costTime,
                costCoin = costCoin,
                costPremium = costPremium,
                bookId = bookId,
                bookName = bookName as String,
                prizeDesc = prizeDesc as String
            )
        } else {
            // Missing properties: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<RewardDetailModel> = this.constructorRef ?:
                    RewardDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }

            // Arguments follow the property order, then the mask, then null for the marker
            // parameter; a null book_name or prize_desc here is ignored because their set bits
            // select the defaults.
            localConstructor.newInstance(
                id,
                costTime,
                costCoin,
                costPremium,
                bookId,
                bookName,
                prizeDesc,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        // Passing null throws NullPointerException; callers that need nullable output must wrap
        // the adapter in nullSafe().
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.endObject()
    }
}
