/*
 * Converts between JSON objects and DiscoverChannelModel, mapping keys "channel_id" and "name"
 * onto the two string properties through one shared String adapter. fromJson clears one mask bit
 * per key it reads and skips unknown keys together with their values. When both keys appeared it
 * calls the primary constructor. Otherwise it passes the mask to the reflected default-arguments
 * constructor, so missing properties take their empty-string defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class DiscoverChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverChannelModel>() {

    /**
     * Option indexes 0 and 1 match the when branches below, and selectName returns -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_id",
        "name"
    )

    /**
     * One String adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "channelId"
    )

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelModel>? = null

    override fun fromJson(reader: JsonReader): DiscoverChannelModel {
        var field1: String? = null
        var field2: String? = null

        // Bit 0 tracks channel_id and bit 1 tracks name, so reading both leaves -4 (0xfffffffc).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    field1 = stringAdapter.fromJson(reader)
                    if (field1 == null) {
                        throw JsonUtil.unexpectedNull("channelId", "channel_id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    field2 = stringAdapter.fromJson(reader)
                    if (field2 == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            return DiscoverChannelModel(
                channelId = field1 as String,
                name = field2 as String
            )
        } else {
            // Example: if only channel_id is sent, the mask is 0xfffffffe, so bit 1 stays set and
            // the constructor defaults name to "". The reflected constructor is cached after its
            // first lookup.
            val localConstructorRef = this.constructorRef
                ?: DiscoverChannelModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructorRef.newInstance(field1, field2, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelModel?) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("DiscoverChannelModel").append(')')
        }
    }
}
