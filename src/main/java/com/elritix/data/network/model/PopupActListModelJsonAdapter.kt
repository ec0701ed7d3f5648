/*
 * Maps PopupActListModel to and from a JSON object with a list array of PopupActModel and an
 * integer total. Parsing records which of the two keys appeared in a two-bit mask. When both keys
 * are present, the model is built directly. When either key is missing, a reflective defaults
 * constructor, looked up once and cached, applies the declared defaults. Serialization writes list
 * first and total second.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PopupActListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PopupActModel::class.java), emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    override fun fromJson(reader: JsonReader): PopupActListModel {
        var list: List<PopupActModel>? = null
        var total: Int? = 0
        // Bit 0 tracks list and bit 1 tracks total, and a bit that is still set marks a missing
        // key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for list or total throws rather than using the empty or zero
                    // default.
                    list = listOfPopupActModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("list",
                            "list", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total", "total",
                            reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both bits are cleared. If only list arrives, the mask is -1 & ~1 =
        // -2, so bit 1 leaves total to its default of 0.
        if (mask0 == -4) {
            return PopupActListModel(
                list = list!!,
                total = total!!
            )
        } else {
            // The parameters are list, total, the int mask and the marker, in that order.
            val localConstructor: Constructor<PopupActListModel> = this.constructorRef ?:
                    PopupActListModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(list, total, mask0, null)
        }
    }

    /**
     * A null model throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PopupActListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PopupActListModel)"
    }
}
