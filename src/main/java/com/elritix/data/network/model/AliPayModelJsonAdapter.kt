/*
 * Moshi adapter for AliPayModel's single "payload" key. fromJson reads the key if it is present,
 * skips all others, and relies on the class default when it is missing. toJson always writes
 * "payload".
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AliPayModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliPayModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "payload"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "order"
    )

    override fun fromJson(reader: JsonReader): AliPayModel? {
        var order: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null payload throws, unlike a missing payload.
                0 -> order = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "order", "payload",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no "payload" key, order stays null and the no-argument constructor supplies "". For
        // example, {} becomes an AliPayModel whose order is "".
        return order?.let {
            AliPayModel(
                order = it
            )
        } ?: AliPayModel()
    }

    /**
     * A null model throws here; callers must wrap the adapter with nullSafe() to accept null.
     */
    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AliPayModel" + ")"
    }
}
