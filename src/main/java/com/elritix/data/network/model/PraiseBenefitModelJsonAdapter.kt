/*
 * Converts PraiseBenefitModel to and from a JSON object with one "is_receive" key. A missing key
 * leaves the value at 1, an explicit null throws, and other keys are skipped. Writing always emits
 * the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class PraiseBenefitModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PraiseBenefitModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "isReceive")

    override fun fromJson(reader: JsonReader): PraiseBenefitModel {
        // Starts at 1, the same as the model default, so {} parses to isReceive 1 rather than 0.
        var isReceive: Int = 1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An input of {"is_receive":0} sets the value to 0.
                0 -> isReceive = intAdapter.fromJson(reader) ?: throw unexpectedNull("isReceive",
                    "is_receive", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PraiseBenefitModel(isReceive = isReceive)
    }

    /**
     * A null model throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PraiseBenefitModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value.isReceive)
        // Writes the value even when it equals the default of 1.
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PraiseBenefitModel)"
    }
}
