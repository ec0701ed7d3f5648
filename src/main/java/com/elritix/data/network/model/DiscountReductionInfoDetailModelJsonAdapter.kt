/*
 * Converts DiscountReductionInfoDetailModel to and from JSON with the same bit-mask scheme as the
 * rank adapter. Each key found clears its bit, and any missing key sends construction through the
 * cached default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountReductionInfoDetailModel>() {

    /**
     * Position 0 maps to reductionCoin and position 1 to date in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin", "date")

    /**
     * Serves both properties; a null date throws rather than defaulting to zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "reductionCoin")

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscountReductionInfoDetailModel)"

    override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
        var reductionCoin = 0
        var date = 0
        // Bit value 1 tracks reduction_coin and 2 tracks date; clearing both from -1 gives -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reductionCoin", "reduction_coin", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    date = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every property present: use the primary constructor, else let defaults fill the missing ones.
        return if (mask == -4) {
            DiscountReductionInfoDetailModel(
                    reductionCoin = reductionCoin,
                    date = date
            )
        } else {
            // Example: an object with only date leaves mask -3, so the constructor keeps the
            // parsed date and substitutes 0 for reductionCoin; the constructor is looked up once
            // and reused.
            val localConstructor: Constructor<DiscountReductionInfoDetailModel> = constructorRef ?:
                    DiscountReductionInfoDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    reductionCoin, date, mask, null
            )
        }
    }

    /**
     * Always emits both keys in the order reduction_coin, date, zero values included.
     */
    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.reductionCoin)
        writer.name("date")
        intAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
