/*
 * Reads and writes MessageModel as a JSON object with keys code, desc and message. fromJson tracks
 * the keys it sees in a mask. It builds the model directly when all three appear, and otherwise
 * through a default-argument constructor found by reflection and cached in constructorRef. toJson
 * writes every key, defaults included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    override fun fromJson(reader: JsonReader): MessageModel {
        // Placeholder only: if code is missing, its mask bit stays set and the constructor
        // substitutes the model's default of 0.
        var code: Int = 0
        var desc: String? = null
        var message: String? = null

        reader.beginObject()
        // Bits 0, 1 and 2 track code, desc and message. A key seen twice clears its bit again and
        // keeps the later value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value throws, even though the property has a default.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 has only bits 0 to 2 cleared. A body with just code and message gives -1 & ~1 & ~4 =
        // -6, so the reflective path fills in desc.
        return if (mask == -8) {
            MessageModel(
                code = code,
                desc = desc as String,
                message = message as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<MessageModel> = this.constructorRef
                ?: MessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The set bits in mask select which parameters are defaulted, here an empty desc for
            // -6; the final null fills the marker parameter.
            localConstructor.newInstance(
                code,
                desc,
                message,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MessageModel").append(")")
    }
}
