/*
 * Reads and writes a PurchaseDetailModel as a JSON object with seven keys, any of which may be
 * left out. fromJson starts each local at the same default the model declares and clears one bit
 * of mask0 for each key it reads. If all seven are read, the plain constructor is called.
 * Otherwise a reflective constructor receives the mask so the model applies its own defaults, and
 * that constructor is cached in constructorRef after the first lookup. toJson always writes all
 * seven keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [PurchaseDetailModel].
 * ```
 */
class PurchaseDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDetailModel>() {
    /**
     * Positions in this list are the indexes selectName returns, and branches 0 to 6 below match
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin",
            "order_premium", "order_modify", "product_name", "channel_name", "currency_code")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "orderFee")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "orderCoin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productName")

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        reader.beginObject()

        // These starting values match the model's defaults, so an absent key still leaves a
        // non-null local. The mask, not a null check, records which keys were absent.
        var orderFee: Float? = .0f
        var orderCoin: Int? = 0
        var orderPremium: Int? = 0
        var orderModify: Int? = 0
        var productName: String? = ""
        var channelName: String? = ""
        var currencyCode: String? = ""
        // Bit n, from 0x1 for order_fee through 0x40 for currency_code, is cleared when the key at
        // position n is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here even though the property has a default. Only a
                    // missing key falls back to the default.
                    orderFee = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderFee", "order_fee",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    orderCoin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderCoin", "order_coin",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    orderPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderPremium",
                            "order_premium", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    orderModify = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderModify",
                            "order_modify", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    productName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("productName",
                            "product_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channelName",
                            "channel_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currencyCode",
                            "currency_code", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears the low seven bits, giving 0xffffff80. With only order_fee
        // and product_name present, mask0 is 0xffffffee, and the else branch runs with bits 0x2,
        // 0x4, 0x8, 0x20 and 0x40 still set.
        return if (mask0 == 0xffffff80.toInt()) {
            PurchaseDetailModel(
                    orderFee as Float,
                    orderCoin as Int,
                    orderPremium as Int,
                    orderModify as Int,
                    productName as String,
                    channelName as String,
                    currencyCode as String
            )
        } else {
            // The parameter list is the seven property types, then the int mask, then a marker
            // argument passed as null. It must follow the model's constructor order exactly or
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<PurchaseDetailModel> = constructorRef
                    ?: PurchaseDetailModel::class.java.getDeclaredConstructor(
                            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    orderFee,
                    orderCoin,
                    orderPremium,
                    orderModify,
                    productName,
                    channelName,
                    currencyCode,
                    mask0,
                    null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null
    override fun toJson(writer: JsonWriter, value: PurchaseDetailModel?) {
        // Null models are refused. Wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Default values are not skipped on output: every key is written with its current value.
        writer.name("order_fee")
        floatAdapter.toJson(writer, value.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseDetailModel)"
    }
}
