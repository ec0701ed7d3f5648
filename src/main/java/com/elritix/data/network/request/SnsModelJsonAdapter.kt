/*
 * Converts SnsModel to and from a JSON object with one required string key, sns_platform, which is
 * read into snsPlatform. fromJson builds the model with a direct constructor call, and toJson
 * always writes the key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    override fun toString(): String = "GeneratedJsonAdapter(SnsModel)"

    override fun fromJson(reader: JsonReader): SnsModel {
        var snsPlatform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once, so a null snsPlatform after the loop can only
                    // mean the key was missing.
                    snsPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snsPlatform", "sns_platform", reader)
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {} this throws an error naming both snsPlatform and sns_platform.
        if (snsPlatform == null) throw Util.missingProperty("snsPlatform", "sns_platform", reader)
        return SnsModel(snsPlatform = snsPlatform)
    }

    override fun toJson(writer: JsonWriter, value_: SnsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value_.snsPlatform)
        writer.endObject()
    }
}
