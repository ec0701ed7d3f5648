/*
 * Converts DiscountInfoModel to and from a JSON object with Moshi, mapping the snake_case keys in
 * options onto the model's properties. Reading walks the object once, matching each key by its
 * index in options and handing values to one shared int adapter and one string adapter. Writing
 * emits all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfoModel>() {

    /**
     * Each key's index here is the branch number matched in fromJson, so reordering or inserting
     * keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "is_bought", "is_expiry", "desc", "expiry_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        // Ints start at 0 and desc at null, so a key missing from the input ends up as 0 or the
        // empty string; for example {"discount":30,"foo":1} yields discount 30 with every other
        // field at its default.
        var discount: Int? = 0
        var bought: Int? = 0
        var expiry: Int? = 0
        var desc: String? = null
        var expiryTime: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed so the loop stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null throws rather than defaulting, and a repeated
                // key simply overwrites the earlier value.
                0 -> discount = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("discount", "discount", reader)
                1 -> bought = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("bought", "is_bought", reader)
                2 -> expiry = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("expiry", "is_expiry", reader)
                3 -> desc = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("desc", "desc", reader)
                4 -> expiryTime = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("expiryTime", "expiry_time", reader)
            }
        }
        reader.endObject()

        return DiscountInfoModel(
            discount = discount ?: 0,
            bought = bought ?: 0,
            expiry = expiry ?: 0,
            desc = desc ?: "",
            expiryTime = expiryTime ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountInfoModel?) {
        // Null models are refused here; wrapping with nullSafe() is the way to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, value_.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, value_.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountInfoModel)"
}
