/*
 * Converts JSON objects with "text" and "deeplink" string keys to and from FloatLogoModel.
 * fromJson accepts the keys in any order, skips unknown keys, rejects explicit nulls and records
 * which keys it saw in a bit mask. If both keys appear it calls the public constructor; otherwise
 * it hands the mask to a reflectively found constructor. toJson always writes both keys in a fixed
 * order, and one string adapter serves both fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class FloatLogoModelJsonAdapter(moshi: Moshi) : JsonAdapter<FloatLogoModel>() {
    /**
     * Filled in on first use so later decodes skip the reflective lookup; volatile makes the
     * stored reference visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FloatLogoModel>? = null

    /**
     * Index 0 is "text" and 1 is "deeplink", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "deeplink")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): FloatLogoModel {
        reader.beginObject()
        var text: String? = null
        var deepLink: String? = null
        // Each field read clears its bit; missing fields fall back to the model's defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "text", "text", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "deeplink", "deeplink", reader
                    )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // An unrecognised key returns -1, and both its name and value must be consumed
                    // before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bits 0 and 1 leaves -4, so this holds only
        // when both keys were read; with just "text" present the mask stays -2 and the reflective
        // path runs.
        if (mask == -4) {
            return FloatLogoModel(
                text = text!!,
                deeplink = deepLink!!,
            )
        }
        val localConstructor: Constructor<FloatLogoModel> = this.constructorRef
            ?: FloatLogoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A missing field is still null here, and its set bit in mask tells the constructor to
        // substitute that parameter's default instead.
        return localConstructor.newInstance(text, deepLink, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FloatLogoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FloatLogoModel)"
}
