/*
 * Parses and writes ReadingReportModel JSON with Moshi, which has the single key desc. It reads
 * that key into a String, skips any other key, and builds the model through its defaults
 * constructor, so a missing desc takes the default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desc")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<ReadingReportModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReadingReportModel)"

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        var desc: String? = null
        // Only bit 0 is used. {} leaves the mask at -1, so desc takes its default, while {"desc":
        // "ok"} clears the bit, giving 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"desc": null} throws here instead of falling back to the default.
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: ReadingReportModel::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(desc, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReadingReportModel?) {
        // A null model is rejected; only a nullSafe-wrapped adapter writes JSON null for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
