/*
 * Reads and writes CheckInModel as a JSON object with the keys "premium", "lottery_list" and
 * "double". fromJson records which keys appear in a three-bit presence mask. When all three
 * appear, it calls the constructor directly; otherwise a cached reflective constructor applies the
 * class defaults to the missing ones. toJson always writes the three keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * JSON reader/writer for [CheckInModel].
 *
 * @param moshi Moshi instance used for adapter lookup.
 */
@SuppressWarnings("unused", "RedundantVisibilityModifier", "RedundantSetter")
class CheckInModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInModel>() {
    /**
     * The position of each key gives the selectName index and the mask bit for that field: premium
     * is 0, lottery_list is 1 and double is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium", "lottery_list", "double")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "premium")

    /**
     * Decodes lottery_list into a primitive IntArray. A JSON null for this key throws instead of
     * giving an empty array.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "double")

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun fromJson(reader: JsonReader): CheckInModel {
        var premium: Int? = 0
        // The array starts as null and reaches the model only after a non-null array was read;
        // otherwise the mask makes the constructor apply the declared default.
        var lotteryList: IntArray? = null
        var isDouble: Boolean? = false
        // Each key read clears one of the low three bits. When all are read, the mask equals
        // 0xfffffff8.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // The decoded array is passed directly into the model.
                    lotteryList = intArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("list", "lottery_list", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    isDouble = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("double", "double", reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three fields were present, so the primary constructor can be used
        return if (mask == 0xfffffff8.toInt()) {
            // Taken only when all three bits are cleared, so each cast sees a value that was
            // assigned in the loop.
            CheckInModel(
                premium = premium as Int,
                list = lotteryList as IntArray,
                double = isDouble as Boolean
            )
        } else {
            // For example, with only "premium" present, mask = 0xfffffffe, so bits 1 and 2 select
            // the defaults for list and double. The lookup result is stored for later calls.
            val localConstructorRef = constructorRef ?: CheckInModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                IntArray::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing mask and the null marker fill the two extra parameters of the synthetic
            // constructor.
            localConstructorRef.newInstance(
                premium,
                lotteryList,
                isDouble,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckInModel?) {
        // Null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)

        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value_.list)

        writer.name("double")
        // The name double stays as a Kotlin property name; only the JSON key "double" appears in
        // the output.
        booleanAdapter.toJson(writer, value_.double)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckInModel)"
}
