/*
 * Reads and writes FuelLogItemModel as a JSON object with "dateline", "premium" and "status" keys.
 * fromJson starts each local at the same value the model declares as its default, so absent keys
 * keep that value and the plain constructor always suffices, with no reflection. toJson writes all
 * three keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dateline", "premium", "status")

    /**
     * One int adapter decodes and encodes both date and premium.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        reader.beginObject()
        var dateline = 0
        var premium = 0
        var status = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected rather than read as 0; if a key repeats, the last value
                // wins.
                0 -> dateline = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "date", "dateline", reader
                )

                1 -> premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "premium", "premium", reader
                )

                2 -> status = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "status", "status", reader
                )

                -1 -> {
                    // Unknown keys are dropped with their values so the model tolerates extra
                    // fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the constructor's date, premium,
        // status.
        return FuelLogItemModel(
            dateline,
            premium,
            status,
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelLogItemModel)"
}
