/*
 * Converts BalanceModel to and from a JSON object of nine integer fields, mapping keys such as
 * gold_total to camel-case properties. fromJson matches each key against the options table, reads
 * it with the shared Int adapter and clears one bit of mask0 per key seen. When every key was
 * present it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor, looked up once by reflection and cached in constructorRef, so
 * missing fields take their declared defaults. toJson writes all nine keys in the order of the
 * options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {
    /**
     * Position in this table is the contract for fromJson: selectName returns the index of the
     * matched key, so key i is handled by case i and owns bit 1 shl i of mask0. Adding a field
     * means adding a key, a case, a bit, a constructor parameter type, the new all-read constant
     * and a toJson entry.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("coin", "premium", "dedicated_premium", "gold_total", "gold_remain", "cash_total", "cash_remain", "premium_new", "user_points")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "coin")
    /**
     * Holds the default-argument constructor after the first partial object needs it. Volatile so
     * a reference stored by one thread is seen by others; if two threads race, both look up an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(BalanceModel)"
    }

    override fun fromJson(reader: JsonReader): BalanceModel {
        // These start values are placeholders: for an absent key the bit stays set, and the
        // default-argument constructor ignores the value passed in that slot.
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        var premiumNew: Int? = 0
        var userPoints: Int? = 0
        // All bits start set and each key read clears its own bit, so a bit still set at the end
        // tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the options table yield -1 and are skipped with their values, so extra
            // fields are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coin = this.intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the JSON key, rather than falling back to the default.
                    if (coin == null) {
                        throw JsonUtil.unexpectedNull("coin", "coin", reader)
                    }
                    // 0x1.inv() is all ones except bit 0, so the AND clears only the coin bit; the
                    // later cases clear 0x2 through 0x100 the same way.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    premium = this.intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dedicatedPremium = this.intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    goldTotal = this.intAdapter.fromJson(reader)
                    if (goldTotal == null) {
                        throw JsonUtil.unexpectedNull("goldTotal", "gold_total", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    goldRemain = this.intAdapter.fromJson(reader)
                    if (goldRemain == null) {
                        throw JsonUtil.unexpectedNull("goldRemain", "gold_remain", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cashTotal = this.intAdapter.fromJson(reader)
                    if (cashTotal == null) {
                        throw JsonUtil.unexpectedNull("cashTotal", "cash_total", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cashRemain = this.intAdapter.fromJson(reader)
                    if (cashRemain == null) {
                        throw JsonUtil.unexpectedNull("cashRemain", "cash_remain", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    premiumNew = this.intAdapter.fromJson(reader)
                    if (premiumNew == null) {
                        throw JsonUtil.unexpectedNull("premiumNew", "premium_new", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    userPoints = this.intAdapter.fromJson(reader)
                    if (userPoints == null) {
                        throw JsonUtil.unexpectedNull("userPoints", "user_points", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All fields were read: the primary constructor can be used without defaults.
        if (mask0 == -0x200) {
            // -0x200 is -1 with its low nine bits cleared, reached only when all nine keys were
            // read, so every non-null assertion below holds.
            return BalanceModel(
                    coin!!,
                    premium!!,
                    dedicatedPremium!!,
                    goldTotal!!,
                    goldRemain!!,
                    cashTotal!!,
                    cashRemain!!,
                    premiumNew!!,
                    userPoints!!)
        } else {
            // Example: with only coin and gold_total present, mask0 is -1 with 0x1 and 0x8
            // cleared, i.e. -10, so the other seven parameters take their defaults.
            val localConstructor: Constructor<BalanceModel>? = this.constructorRef
            val restoredConstructor =
                    if (localConstructor == null) {
                        // Kotlin's default-argument constructor takes the nine properties, then an
                        // int mask of which ones to default, then a marker, which is why ten Int
                        // types precede the marker.
                        val constructor = BalanceModel::class.java.getDeclaredConstructor(
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = constructor
                        constructor
                    } else {
                        localConstructor
                    }
            val result: BalanceModel = restoredConstructor.newInstance(
                    coin,
                    premium, dedicatedPremium, goldTotal, goldRemain, cashTotal, cashRemain,
                    premiumNew, userPoints, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
        // A null model throws instead of writing JSON null; callers that need nulls wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, whether or not it holds its default, so output
        // read back by fromJson takes the all-fields path.
        writer.beginObject()
        writer.name("coin")
        val obj: Int = value.coin
        this.intAdapter.toJson(writer, obj)
        writer.name("premium")
        val bjP: Int = value.premium
        this.intAdapter.toJson(writer, bjP)
        writer.name("dedicated_premium")
        val bjD: Int = value.dedicatedPremium
        this.intAdapter.toJson(writer, bjD)
        writer.name("gold_total")
        val bjG: Int = value.goldTotal
        this.intAdapter.toJson(writer, bjG)
        writer.name("gold_remain")
        val bjGR: Int = value.goldRemain
        this.intAdapter.toJson(writer, bjGR)
        writer.name("cash_total")
        val bjCT: Int = value.cashTotal
        this.intAdapter.toJson(writer, bjCT)
        writer.name("cash_remain")
        val bjCR: Int = value.cashRemain
        this.intAdapter.toJson(writer, bjCR)
        writer.name("premium_new")
        val bjPN: Int = value.premiumNew
        this.intAdapter.toJson(writer, bjPN)
        writer.name("user_points")
        val bjUP: Int = value.userPoints
        this.intAdapter.toJson(writer, bjUP)
        writer.endObject()
    }
}
