/*
 * Converts between JSON objects and EmailCheckModel through the primitive boolean adapter for the
 * single "exists" key. fromJson clears bit 0 of a mask when it reads that key. It uses the primary
 * constructor if the key was read and the reflected default-arguments constructor if not, so a
 * missing key yields the declared default of false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class EmailCheckModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailCheckModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "exists"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "exists"
    )

    @Volatile
    private var constructorRef: Constructor<EmailCheckModel>? = null

    override fun fromJson(reader: JsonReader): EmailCheckModel {
        // Starts as false rather than null so the default-arguments constructor gets a real
        // boolean when the key is missing. Bit 0 of the mask still makes that constructor apply
        // the declared default.
        var field1: Boolean?  = false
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
                    field1 = booleanAdapter.fromJson(reader)
                    if (field1 == null) {
                        throw JsonUtil.unexpectedNull("exists", "exists", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Key present: the mask is -2 (0xfffffffe), and field1 is non-null because it passed the
        // null check above.
        if (mask0 == 0xfffffffe.toInt()) {
            return EmailCheckModel(
                exists = field1!!
            )
        } else {
            // Key absent: the mask stays -1, and the constructor taking (boolean, int mask,
            // marker) is looked up once and cached. The marker argument is passed as null.
            val localConstructorRef = this.constructorRef ?:
                    EmailCheckModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            java.lang.Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructorRef.newInstance(field1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EmailCheckModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value.exists)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("EmailCheckModel").append(')')
        }
    }
}
