/*
 * Converts CheckerModel to and from a one-key JSON object {"exists": boolean} with Moshi. fromJson
 * uses a one-bit mask to track whether the key appeared. If it did, the one-argument constructor
 * is called directly. If not, a cached reflective constructor receives the mask, so CheckerModel's
 * own default for exists applies. Other keys are skipped, an explicit null throws, and toJson
 * always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "exists")

    /**
     * Looked up on first use and reused afterwards; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null

    override fun fromJson(reader: JsonReader): CheckerModel {
        var exists = false
        // Bit cleared once "exists" is read; -2 means it was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exists = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("exists", "exists", reader)
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            CheckerModel(exists)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CheckerModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Here the mask is still -1, leaving bit 0 set so exists takes its default, and the
            // trailing null fills the marker parameter.
            localConstructor!!.newInstance(exists, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckerModel)"
    }
}
