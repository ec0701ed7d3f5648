/*
 * Converts between JSON and ActOperationListModel with Moshi, reading the data array through a
 * List<ActOperationModel> adapter and total through an Int adapter. fromJson records which of the
 * two keys appeared in a two-bit mask. When both appeared it uses the plain constructor; otherwise
 * it uses a cached reflective constructor that fills the missing values with defaults. toJson
 * always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActOperationListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActOperationListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "total")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * ActOperationModel.
     */
    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        ActOperationModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "total")

    /**
     * Cached after the first object that is missing a key.
     */
    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var list: List<ActOperationModel>? = null
        var total: Int? = 0
        // A cleared bit marks a parameter that was read from the JSON; set bits take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = this.listOfActOperationModelAdapter.fromJson(reader)
                    if (list == null) {
                        // A JSON null for data is rejected rather than replaced by the default.
                        throw Util.unexpectedNull("list", "data", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    total = this.intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // With bits 0 and 1 both cleared the mask is -4. For example, {"total": 3} leaves mask =
        // -1 & ~2 = -3, so list takes its default empty list and total is 3.
        return if (mask == -4) {
            ActOperationListModel(list as List<ActOperationModel>, total!!)
        } else {
            val localConstructor = this.constructorRef ?:
            ActOperationListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Passes the mask and a null marker after the two values. A missing list is passed as
            // null and replaced by its default.
            localConstructor.newInstance(list, total, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.listOfActOperationModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ActOperationListModel").append(')')
    }
}
