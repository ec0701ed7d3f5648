/*
 * Converts OrderModel to and from a JSON object with the integer keys fee and type. fromJson marks
 * each key it sees by clearing a bit in markCount. When both keys appeared it calls the
 * two-argument constructor directly. Otherwise a default-argument constructor found by reflection
 * fills the absent values from their declared defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fee")
    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    override fun fromJson(reader: JsonReader): OrderModel? {
        var markCount = -1
        // Zero is only a placeholder passed for an absent key, and the mask makes the constructor
        // ignore it.
        var fee = 0
        var type = 0

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected for either key because both properties are primitive
                    // ints.
                    fee = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("fee", "fee", reader)
                    markCount = markCount and (1 shl 0).inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    markCount = markCount and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen, -1 & ~1 & ~2 = -4, which equals ~3. If only fee is seen the value
        // is -2, which leaves bit 1 set, so type takes its default.
        return if (markCount == ((1 shl 0) or (1 shl 1)).inv()) {
            OrderModel(fee, type)
        } else {
            // The parameters are fee, type, the int mask and the marker, matching the four
            // arguments below.
            val constructorRef = constructorRef ?: OrderModel::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            constructorRef.newInstance(fee, type, markCount, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderModel)"
}
