/*
 * Reads and writes SignModel as a JSON object with one integer key, times. fromJson keeps a mask
 * of the keys it saw and passes it to the defaults constructor, which is cached in constructorRef
 * after the first lookup; toJson always writes times.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignModelJsonAdapter(moshi: Moshi) : JsonAdapter<SignModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("times")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "times")

    @Volatile
    private var constructorRef: Constructor<SignModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignModel)"

    override fun fromJson(reader: JsonReader): SignModel {
        // Starts at 0 rather than null because times is a primitive int parameter of the
        // reflective constructor and cannot receive null; the value is ignored while bit 0 stays
        // set.
        var times: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for times throws rather than giving 0.
                    times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: SignModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With {} the mask stays -1 and times comes from SignModel's default of 0; with
        // {"times":3} the mask is -2 and the model holds 3.
        return localConstructor.newInstance(times, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SignModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("times")
        intAdapter.toJson(writer, value_.times)
        writer.endObject()
    }
}
