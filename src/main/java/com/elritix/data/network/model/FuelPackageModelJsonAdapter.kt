/*
 * Converts FuelPackageModel to and from a JSON object with the keys expired, desc, daily_receive
 * and status, using Moshi's int and string adapters. fromJson reads the object once and clears one
 * bit in a mask for each key it finds. If all four keys were found, it calls the four-argument
 * constructor directly. Otherwise it calls a reflective constructor that takes the mask and fills
 * the missing properties with the class's defaults; that constructor is cached after its first
 * lookup. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FuelPackageModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageModel>() {
    /**
     * The order of these names sets the index that selectName returns: 0 expired, 1 desc, 2
     * daily_receive, 3 status, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expired", "desc", "daily_receive", "status")

    /**
     * A single Int adapter reads and writes both integer keys, expired and daily_receive.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expired")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Cache shared across calls and threads; two threads may both look up the constructor on first
     * use, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        reader.beginObject()
        // Placeholder values for the ints; when a key is absent, its mask bit stays set and the
        // defaults constructor ignores the value passed here.
        var expired: Int? = 0
        var desc: String? = null
        var dailyReceive: Int? = expired
        var status: String? = null

        // Bit n stays set until the key with index n appears, so bits 0 to 3 left set mark the
        // properties that still need defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException that names the property and
                    // the key; it does not fall back to a default. A repeated key overwrites the
                    // earlier value.
                    expired = intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("expired", "expired",
                                    reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("desc", "desc",
                                    reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dailyReceive = intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("dailyReceive",
                                    "daily_receive", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("status", "status",
                                    reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // All properties present: call the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask == 0xfffffff0.toInt()) {
            FuelPackageModel(expired as Int, desc as String, dailyReceive as Int, status as String)
        } else {
            // The parameter types must match the synthetic constructor exactly: the four
            // properties, an int mask, and the marker type. Any mismatch throws
            // NoSuchMethodException the first time a key is missing.
            val localConstructor: Constructor<FuelPackageModel>? = constructorRef
                    ?: FuelPackageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor!!.newInstance(expired, desc, dailyReceive, status, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageModel?) {
        if (value == null) {
            // Null is rejected here; writing a JSON null needs the nullSafe() wrapper around this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageModel)"
}
