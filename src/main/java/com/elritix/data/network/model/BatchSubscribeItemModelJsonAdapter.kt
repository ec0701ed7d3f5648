/*
 * Converts between JSON objects and BatchSubscribeItemModel. It reads three keys, clearing one
 * mask bit for each key it sees, then picks the model's plain constructor when all three arrived.
 * When any is missing, it picks a reflectively found constructor that takes the mask. That
 * constructor is looked up once and then cached. Writing always emits count, discount and
 * discount_desc in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BatchSubscribeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeItemModel>() {

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeItemModel>? = null

    /**
     * selectName maps each name to its index here, and fromJson's branches 0 to 2 depend on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "discount", "discount_desc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountDesc")

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        var count = 0
        var discount = 0
        var discountDesc: String? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised name returns -1, and both the name and its value are skipped. A JSON
            // null for a known key throws through unexpectedNull instead of falling back to a
            // default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("count", "count", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    discount =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discount", "discount", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    discountDesc =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "discountDesc",
                            "discount_desc",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its three low bits cleared is -8, so all keys were seen and discountDesc is
        // non-null.
        if (mask == -8) {
            return BatchSubscribeItemModel(count, discount, discountDesc as String)
        }
        // Example: if only discount_desc is present, the mask is -1 - 4 = -5. Bits 0x1 and 0x2
        // remain set, so count and discount take the model's default of 0.
        val localConstructor: Constructor<BatchSubscribeItemModel> = constructorRef
            ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(count, discount, discountDesc, mask, null)
    }

    /**
     * The names here match options, which keeps written output readable by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("discount")
        intAdapter.toJson(writer, value.discount)

        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeItemModel)"
}
