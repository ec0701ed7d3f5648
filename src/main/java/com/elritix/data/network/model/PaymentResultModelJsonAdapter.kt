/*
 * Converts PaymentResultModel to and from a JSON object with Moshi, mapping the JSON keys code,
 * desc and data onto the code, message and data properties. Reading walks the object once, stores
 * each recognised value and clears one bit of a mask for each key found. It then builds the model
 * through the plain constructor or through a reflective defaults constructor that fills in
 * whatever was absent. Writing emits the same three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PaymentResultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> = moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    /**
     * This is looked up on the first read that lacks a key and then reused. Volatile makes the
     * stored value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var code: Int? = 0
        var message: String? = null
        var data: DialogRecommendModel? = null
        // Bit 0 is code, bit 1 is desc and bit 2 is data, and a set bit means that key was absent.
        // Reading all three gives -1 & ~1 & ~2 & ~4 = -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with a JsonDataException instead of taking the
                    // default. A repeated key overwrites the earlier value.
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("message", "desc", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unrecognised keys and their whole values are consumed so the reader stays
                    // aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -8) {
            return PaymentResultModel(
                code = code!!,
                message = message!!,
                data = data!!
            )
        } else {
            // The constructor takes the five declared parameters, the int mask and the marker. The
            // two parameters this adapter never reads get null, and because their mask bits 3 and
            // 4 always remain set they take their defaults. For example, JSON with only code
            // yields mask -2, so desc and data also default.
            val localConstructor: Constructor<PaymentResultModel> = this.constructorRef ?:
                    PaymentResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, DialogRecommendModel::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(code, message, data, null, null, mask0, null)
        }
    }

    /**
     * Values are written without null checks on fields, and message goes out under the desc key so
     * that a read after a write round-trips.
     */
    override fun toJson(writer: JsonWriter, value: PaymentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentResultModel)"
    }
}
