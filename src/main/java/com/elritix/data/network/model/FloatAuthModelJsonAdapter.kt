/*
 * Reads and writes FloatAuthModel as a one-key JSON object through Moshi, passing the flag to
 * Moshi's boolean adapter. Unknown keys are skipped, a missing key leaves the flag false, and a
 * JSON null for the key throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FloatAuthModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FloatAuthModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("button_float_logo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "buttonFloatLogo")

    override fun fromJson(reader: JsonReader): FloatAuthModel {
        var buttonFloatLogo = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only entry in options, so each other key arrives as -1 and is
            // skipped.
            when (reader.selectName(options)) {
                0 -> buttonFloatLogo = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("buttonFloatLogo", "button_float_logo", reader)

                -1 -> {
                    // Both calls are needed because selectName does not consume a name it fails to
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FloatAuthModel(buttonFloatLogo)
    }

    override fun toJson(writer: JsonWriter, value_: FloatAuthModel?) {
        // Null values must go through a nullSafe() wrapper, because this method never writes JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("button_float_logo")
        booleanAdapter.toJson(writer, value_.buttonFloatLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FloatAuthModel)"
}
