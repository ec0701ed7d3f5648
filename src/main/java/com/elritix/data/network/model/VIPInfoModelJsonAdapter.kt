/*
 * Converts VIPInfoModel to and from JSON objects keyed is_open, desc and expiry_time. Each value
 * is read and written through a Boolean, String or Int adapter obtained from the Moshi instance.
 * fromJson rejects null for any of the three keys, skips unknown keys, and tracks which keys were
 * read in a bit mask. That mask decides between the direct constructor and a cached
 * default-arguments constructor. toJson writes the three keys in a fixed order and refuses a null
 * model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VIPInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    private val options = JsonReader.Options.of("is_open", "desc", "expiry_time")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOpen")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expiryTime")

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        var isOpen: Boolean? = false
        // Starts as null rather than the declared empty-string default. If desc is missing, its
        // mask bit stays set and the constructor supplies the empty string.
        var desc: String? = null
        var expiryTime: Int? = 0
        // One bit per property; a cleared bit means the property was read from the JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOpen", "is_open", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Null is rejected, so desc is non-null whenever its bit is cleared.
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    expiryTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -8 means all three keys were read. For {"is_open":true} the mask is -1 and ~1 = -2, so
        // the other branch runs.
        if (mask0 == -8) {
            // The cast holds because reaching this branch means desc was read and checked for
            // null.
            return VIPInfoModel(isOpen!!, desc as String, expiryTime!!)
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor.
            val localConstructor = this.constructorRef
                ?: VIPInfoModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -2, the constructor keeps isOpen but substitutes the empty string for the
            // null desc and 0 for expiryTime.
            return localConstructor.newInstance(isOpen, desc, expiryTime, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, model: VIPInfoModel?) {
        // A null model throws here; callers that need to write null must wrap the adapter with
        // nullSafe.
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, model.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, model.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, model.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VIPInfoModel)"
}
