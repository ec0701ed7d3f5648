/*
 * Converts DiscountRankModel to and from JSON. fromJson reads the object once, skips unknown keys,
 * and stores each recognised value in a local while clearing that key's bit in mask. If all six
 * bits are cleared, it builds the model directly. Otherwise the Kotlin default-argument
 * constructor fills the missing properties; it is looked up by reflection once and cached in
 * constructorRef. toJson writes all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DiscountRankModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountRankModel>() {

    /**
     * selectName returns a position in this list, and that position picks the branch below, so
     * reordering names without renumbering the branches assigns values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin", "reduction_chapter", "date", "user_id", "site_id", "user_nick")

    /**
     * One adapter serves all four Int properties; a JSON null for any of them throws instead of
     * taking the default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "reductionCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * Volatile so a constructor stored by one thread is seen by others; racing first calls may
     * each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountRankModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscountRankModel)"

    override fun fromJson(reader: JsonReader): DiscountRankModel {
        var reductionCoin = 0
        var reductionChapter = 0
        var date: String? = null
        var userId = 0
        var siteId = 0
        var userNick: String? = null
        // Bit n stays set while the n-th property is absent, and the default-argument constructor
        // reads a set bit as "use the default".
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops unknown keys together with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key simply overwrites the earlier value.
                    reductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reductionCoin", "reduction_coin", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    reductionChapter = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reductionChapter", "reduction_chapter", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    siteId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("siteId", "site_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    userNick = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Every property present: use the primary constructor, else let defaults fill the missing ones.
        return if (mask == -64) {
            // Clearing 1, 2, 4, 8, 16 and 32 from -1 leaves -64; the casts hold because a cleared
            // string bit means a non-null value was stored.
            DiscountRankModel(
                    reductionCoin = reductionCoin,
                    reductionChapter = reductionChapter,
                    date = date as String,
                    userId = userId,
                    siteId = siteId,
                    userNick = userNick as String
            )
        } else {
            // Example: with only reduction_coin and date present, mask is -6, so reductionChapter,
            // userId, siteId and userNick get defaults, and the null local passed for userNick is
            // replaced as well.
            val localConstructor: Constructor<DiscountRankModel> = constructorRef ?:
                    DiscountRankModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    reductionCoin, reductionChapter, date, userId, siteId, userNick,
                    mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DiscountRankModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.reductionCoin)
        writer.name("reduction_chapter")
        intAdapter.toJson(writer, value.reductionChapter)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("site_id")
        intAdapter.toJson(writer, value.siteId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.endObject()
    }
}
