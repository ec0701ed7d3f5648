/*
 * Converts MobileModel to and from JSON using the keys mobile and smscode, both required strings.
 * fromJson collects the values into nullable locals in any key order and skips unrecognised keys.
 * It then checks that each key was present before constructing the model. toJson writes both keys
 * in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<MobileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "smscode")

    /**
     * One String adapter serves both fields, and the last argument only labels the property in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): MobileModel {
        var mobile: String? = null
        var smsCode: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("mobile", "mobile", reader)
                }
                1 -> {
                    // The error names both the Kotlin property smsCode and the JSON key smscode,
                    // so a failure can be traced from either side.
                    smsCode = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("smsCode", "smscode", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Input {"mobile":"x"} arrives here with smsCode still null and fails with a
        // missing-property error for smscode.
        return MobileModel(
                mobile = mobile ?: throw JsonUtil.missingProperty("mobile", "mobile", reader),
                smsCode = smsCode ?: throw JsonUtil.missingProperty("smsCode", "smscode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MobileModel)"
}
