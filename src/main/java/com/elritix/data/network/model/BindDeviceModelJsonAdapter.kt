/*
 * Converts BindDeviceModel to and from a JSON object keyed "status" and "token". fromJson reads
 * each key through booleanAdapter or stringAdapter and notes in mask0 which keys it saw. When both
 * were seen it calls the plain constructor; otherwise a cached reflective constructor fills in the
 * defaults. toJson always writes both keys, so the output carries a token even when it is the
 * empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BindDeviceModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BindDeviceModel>() {
    @Volatile
    private var constructorRef: Constructor<BindDeviceModel>? = null

    /**
     * Order matters: selectName returns 0 for "status" and 1 for "token", which matches the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(),
            "isBound"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "token"
        )

    override fun fromJson(reader: JsonReader): BindDeviceModel {
        var isBound: Boolean = false
        var token: String? = null
        // Each property read clears its bit; the bits left set mark properties that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isBound = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isBound",
                        "status",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    token =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "token", "token", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown name without consuming it, so the name
                    // is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and no default is needed;
        // token cannot be null here because branch 1 either set it or threw.
        if (mask0 == -4) {
            return BindDeviceModel(
                isBound = isBound,
                token = token as String
            )
        }
        // Reached when a key is missing. For example, JSON with only "status" leaves mask0 = -2,
        // and the bit 1 still set makes this mask-taking constructor use the empty default token.
        val localConstructor: Constructor<BindDeviceModel> = this.constructorRef
            ?: BindDeviceModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(isBound, token, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BindDeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.isBound)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindDeviceModel)"
}
