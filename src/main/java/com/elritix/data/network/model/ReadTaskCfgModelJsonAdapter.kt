/*
 * Parses and writes ReadTaskCfgModel JSON with Moshi, reading max and min through one Int adapter.
 * A key present with a JSON null fails, and missing keys keep the class defaults through the mask
 * handed to the defaults constructor. Unknown keys are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadTaskCfgModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadTaskCfgModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max", "min")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "max")

    @Volatile
    private var constructorRef: Constructor<ReadTaskCfgModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReadTaskCfgModel)"

    override fun fromJson(reader: JsonReader): ReadTaskCfgModel {
        var max: Int? = 0
        var min: Int? = 0
        // Bit 0 stands for max and bit 1 for min. For {"min": 5} only bit 1 is cleared, giving
        // 0xfffffffd, so max takes its default and min is 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: ReadTaskCfgModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments are the two values, then the mask, then null for the marker parameter that
        // sets the defaults constructor apart from the ordinary one.
        return localConstructor.newInstance(max, min, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReadTaskCfgModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.endObject()
    }
}
