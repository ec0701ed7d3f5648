/*
 * Converts AdsModel to and from a JSON object with one required string key, ads. fromJson calls
 * the constructor directly, and toJson always writes the key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ads")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ads")

    override fun toString(): String = "GeneratedJsonAdapter(AdsModel)"

    override fun fromJson(reader: JsonReader): AdsModel {
        var ads: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, so after the loop ads is null only when the key
                    // never appeared.
                    ads = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
                }
                -1 -> {
                    // Unmatched names are skipped with their values, so unknown keys never fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This null check works as a presence check: {} fails with an error naming ads.
        if (ads == null) throw Util.missingProperty("ads", "ads", reader)
        return AdsModel(ads = ads)
    }

    override fun toJson(writer: JsonWriter, value_: AdsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        stringAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }
}
