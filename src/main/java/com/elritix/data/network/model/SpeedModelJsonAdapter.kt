/*
 * Reads and writes SpeedModel as a JSON object with the keys current, target and text, using
 * Moshi's streaming reader and writer. fromJson walks the object key by key, hands each value to
 * the matching delegate adapter and clears one mask bit per key it reads. The mask then decides
 * whether the primary constructor or a reflective call to the defaults constructor builds the
 * result. toJson always writes all three keys in the same order. The constructor found by the
 * reflective path is cached in a field shared by every later call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpeedModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeedModel>() {

    /**
     * The position of each name is the index selectName returns and the when branches below match,
     * so reordering the names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "target", "text")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "current")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Filled lazily by the first decode that lacks a key. Volatile lets other threads see the
     * cached value, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpeedModel>? = null

    override fun fromJson(reader: JsonReader): SpeedModel {
        var lastProcess: Float? = 0F
        var target: Int? = 0
        var text: String? = null
        // Starts with every bit set. Reading current clears bit 0, target clears bit 1 and text
        // clears bit 2.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null throws instead of falling back to a
                    // default.
                    lastProcess = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly.
        return if (mask == -8) {
            // -1 with bits 0 to 2 cleared is binary ...11111000, which is -8, so this branch runs
            // only when all three keys were read.
            SpeedModel(
                current = lastProcess!!,
                target = target!!,
                text = text as String
            )
        } else {
            // With a key missing, the Kotlin defaults constructor takes the mask as an extra int,
            // and each bit still set tells it to use SpeedModel's declared default for that
            // parameter. Example: JSON with only current gives mask -1 & ~1 = -2, so target and
            // text take their defaults and the placeholder 0 and null passed here are replaced.
            @Suppress("UNCHECKED_CAST")
            val componentConstructor = constructorRef ?: SpeedModel::class.java
                .getDeclaredConstructor(Float::class.java, Int::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            componentConstructor.newInstance(lastProcess, target, text, mask, null)
        }
    }

    /**
     * A null value throws, so callers that need to write JSON null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SpeedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("current")
        floatAdapter.toJson(writer, value.current)
        writer.name("target")
        intAdapter.toJson(writer, value.target)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SpeedModel)"
}
