/*
 * Converts DiscountReductionInfoModel to and from JSON. fromJson reads the three totals through
 * one shared Int adapter. It passes the data array to a list adapter that parses each element as a
 * DiscountReductionInfoDetailModel, so the detail rules apply inside the list. Each key found
 * clears its bit in mask. A full set builds the model directly; otherwise the cached
 * default-argument constructor sets missing totals to zero and a missing list to an empty one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DiscountReductionInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountReductionInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total_reduction_coin", "total_reduction_chapter", "total", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalReductionCoin")

    /**
     * Built from List parameterized by the detail class so Moshi resolves the element adapter; an
     * element that fails to parse aborts the whole read.
     */
    private val listOfDiscountReductionInfoDetailModelAdapter: JsonAdapter<List<DiscountReductionInfoDetailModel>> = moshi.adapter<List<DiscountReductionInfoDetailModel>>(Types.newParameterizedType(List::class.java, DiscountReductionInfoDetailModel::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscountReductionInfoModel)"

    override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
        var totalReductionCoin = 0
        var totalReductionChapter = 0
        var total = 0
        // Stays null until the data key is read; a JSON null there throws rather than yielding an
        // empty list.
        var data: List<DiscountReductionInfoDetailModel>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    totalReductionChapter = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalReductionChapter", "total_reduction_chapter", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    data = listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every property present: use the primary constructor, else let defaults fill the missing ones.
        return if (mask == -16) {
            // Four cleared bits, values 1, 2, 4 and 8, take -1 to -16; the list cast holds because
            // bit 8 is cleared only after a non-null list was stored.
            DiscountReductionInfoModel(
                    totalReductionCoin = totalReductionCoin,
                    totalReductionChapter = totalReductionChapter,
                    total = total,
                    data = data as List<DiscountReductionInfoDetailModel>
            )
        } else {
            // Example: a payload without data leaves mask -8, so the constructor receives a null
            // list and substitutes emptyList().
            val localConstructor: Constructor<DiscountReductionInfoModel> = constructorRef ?:
                    DiscountReductionInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // mask is followed by a null for the marker parameter that sets this constructor's
            // signature apart.
            localConstructor.newInstance(
                    totalReductionCoin, totalReductionChapter, total, data,
                    mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DiscountReductionInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value.totalReductionCoin)
        writer.name("total_reduction_chapter")
        intAdapter.toJson(writer, value.totalReductionChapter)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("data")
        // The list is written through the same element adapter, so each entry appears as an object
        // with reduction_coin and date.
        listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
