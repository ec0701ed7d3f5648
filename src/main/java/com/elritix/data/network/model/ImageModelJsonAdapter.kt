/*
 * Reads and writes ImageModel as a JSON object with the single key vert. fromJson skips any other
 * key and clears bit 0 of a mask when vert appears. If vert appeared, it calls the constructor
 * directly; otherwise it uses a cached reflective defaults constructor, which gives vert its
 * default of "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    /**
     * vert has index 0; every other key gets -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vert")

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for vert throws a JsonDataException instead of using the empty
                    // default.
                    vert = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("vert", "vert",
                                    reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // Property present: call the primary constructor; otherwise let the defaults constructor supply it.
        return if (mask == 0xfffffffe.toInt()) {
            ImageModel(vert as String)
        } else {
            // The parameter list must match the synthetic constructor (String, int mask, marker).
            val localConstructor: Constructor<ImageModel>? = constructorRef
                    ?: ImageModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor!!.newInstance(vert, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"
}
