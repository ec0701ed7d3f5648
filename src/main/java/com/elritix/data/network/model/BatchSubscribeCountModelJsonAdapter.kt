/*
 * Reads and writes BatchSubscribeCountModel as a JSON object with a data array and an integer
 * total. The list adapter comes from Moshi for List<BatchSubscribeItemModel>, so each element is
 * parsed by whatever adapter Moshi holds for that type. mask0 records which keys appeared, and a
 * missing key falls back to the declared empty list or zero through the cached default-argument
 * constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")
    /**
     * Built from a parameterized List type, so Moshi returns an adapter that parses each element
     * as BatchSubscribeItemModel.
     */
    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BatchSubscribeItemModel::class.java), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchSubscribeCountModel)"
    }

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data_: List<BatchSubscribeItemModel>? = null
        var total: Int? = 0
        // Bit 0x1 marks data and 0x2 marks total; -4 after the loop means both were read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. An explicit null for data or total throws rather than
            // defaulting, so a null array is never read as an empty list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = this.listOfBatchSubscribeItemModelAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw JsonUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    total = this.intAdapter.fromJson(reader)
                    if (total == null) {
                        throw JsonUtil.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // All fields were read: the primary constructor can be used without defaults.
        if (mask0 == -0x4) {
            return BatchSubscribeCountModel(
                    data_!!,
                    total!!)
        } else {
            val localConstructor: Constructor<BatchSubscribeCountModel>? = this.constructorRef
            val restoredConstructor =
                    if (localConstructor == null) {
                        // The types are the two properties, the int mask, then the marker.
                        val constructor = BatchSubscribeCountModel::class.java.getDeclaredConstructor(
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = constructor
                        constructor
                    } else {
                        localConstructor
                    }
            // Example: an object with only total leaves bit 0x1 set (mask0 is -3), so data becomes
            // the declared emptyList().
            val result: BatchSubscribeCountModel = restoredConstructor.newInstance(
                    data_,
                    total, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeCountModel?) {
        // Null models throw; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, so an empty list is emitted as an empty JSON array.
        writer.beginObject()
        writer.name("data")
        this.listOfBatchSubscribeItemModelAdapter.toJson(writer, value.data)
        writer.name("total")
        val obj: Int = value.total
        this.intAdapter.toJson(writer, obj)
        writer.endObject()
    }
}
