/*
 * Reads and writes BookAudioSupportModel as a JSON object whose single key "status" maps to the
 * support flag. fromJson uses the same mask scheme as the other defaulted models. When "status" is
 * read, the model is built directly; otherwise a cached reflective constructor receives the mask
 * and applies the false default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BookAudioSupportModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookAudioSupportModel>() {
    @Volatile
    private var constructorRef: Constructor<BookAudioSupportModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "support"
        )

    override fun fromJson(reader: JsonReader): BookAudioSupportModel {
        // The initial false only gives the primitive a value; when the key is missing, the mask
        // constructor applies the declared default instead.
        var support: Boolean = false
        // Each property read clears its bit; the bits left set mark properties that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    support =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "support",
                            "status",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used, so -2 means "status" was read and -1 means it was absent.
        if (mask0 == -2) {
            return BookAudioSupportModel(
                support = support
            )
        }
        val localConstructor: Constructor<BookAudioSupportModel> = this.constructorRef
            ?: BookAudioSupportModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only sets this constructor's
        // signature apart from the public one.
        return localConstructor.newInstance(support, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookAudioSupportModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.support)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookAudioSupportModel)"
}
