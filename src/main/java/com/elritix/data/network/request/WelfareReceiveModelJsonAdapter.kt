/*
 * Converts WelfareReceiveModel to and from a JSON object with two required keys: ids, an integer
 * array, and welfare_id, a string. fromJson collects both with the array and String adapters,
 * checks after the object ends that each one was present, and calls the constructor directly.
 * toJson writes ids, then welfare_id.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids", "welfare_id")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "welfareId")

    override fun toString(): String = "GeneratedJsonAdapter(WelfareReceiveModel)"

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        var welfareId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws inside the loop, so the later null checks
                    // only catch absent keys.
                    ids = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                }
                1 -> {
                    welfareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welfareId", "welfare_id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ids is checked first, so a body that lacks both keys reports ids.
        if (ids == null) throw Util.missingProperty("ids", "ids", reader)
        if (welfareId == null) throw Util.missingProperty("welfareId", "welfare_id", reader)
        // Key order in the JSON does not matter: {"welfare_id":"w","ids":[1,2]} gives ids [1, 2]
        // and welfareId "w".
        return WelfareReceiveModel(ids = ids, welfareId = welfareId)
    }

    override fun toJson(writer: JsonWriter, value_: WelfareReceiveModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        intArrayAdapter.toJson(writer, value_.ids)
        writer.name("welfare_id")
        stringAdapter.toJson(writer, value_.welfareId)
        writer.endObject()
    }
}
