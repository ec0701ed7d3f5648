/*
 * Converts PaymentOrderModel to and from a JSON object with eleven keys. fromJson matches each key
 * by its index in the options table, reads it with one of three shared adapters and clears that
 * key's bit in a mask, while keys not in the table are skipped. If all eleven keys were read, it
 * calls the constructor directly. Otherwise it passes the mask to a cached defaults constructor so
 * that missing keys take the class defaults. toJson always writes all eleven keys in the same
 * order as the table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class PaymentOrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOrderModel>() {
    /**
     * Looked up on the first fromJson call that finds a key missing, and reused after that. It is
     * volatile so the stored value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    /**
     * selectName returns a position in this list, so this order must match the when branches and
     * the bit each branch clears (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_coin", "order_premium", "order_fee",
        "order_create", "order_id", "order_status", "order_status_desc", "expiry_time", "product_id",
        "channel_code", "paypal_url")

    /**
     * One Int adapter serves coin, premium, createTime, status and expiryTime. The "coin" label is
     * only the property reported if the adapter lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "coin")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        // The Int and Double locals start at zero rather than null because the defaults
        // constructor takes primitive parameters, which cannot receive null. The String locals may
        // stay null because those parameters take references.
        var coin: Int? = 0
        var premium: Int? = 0
        var price: Double? = 0.0
        var createTime: Int? = 0
        var id: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var expiryTime: Int? = 0
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        // A cleared bit marks a value read from the JSON; a set bit lets the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws a data exception that names the property and
                    // the key, rather than using the default.
                    coin = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("coin", "order_coin", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("premium", "order_premium", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("price", "order_fee", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    createTime = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("createTime", "order_create", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("id", "order_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("status", "order_status", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    statusDesc = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("statusDesc", "order_status_desc", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("skuId", "product_id", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("channel", "channel_code", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    paypalUrl = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("paypalUrl", "paypal_url", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eleven cleared bits give -1 & ~0x7FF = -2048, which means every key was present, so the
        // non-null assertions and casts below cannot fail.
        if (mask0 == -2048) {
            return PaymentOrderModel(
                    coin = coin!!,
                    premium = premium!!,
                    price = price!!,
                    createTime = createTime!!,
                    id = id as String,
                    status = status!!,
                    statusDesc = statusDesc as String,
                    expiryTime = expiryTime!!,
                    skuId = skuId as String,
                    channel = channel as String,
                    paypalUrl = paypalUrl as String
                    )
        }
        // The parameter list is the eleven properties, then an Int mask, then the marker type,
        // which matches Kotlin's constructor form for default arguments.
        val localConstructor: Constructor<PaymentOrderModel> = this.constructorRef
            ?: PaymentOrderModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                Double::class.java, Int::class.java, String::class.java, Int::class.java, String::class.java,
                Int::class.java, String::class.java, String::class.java, String::class.java, Int::class.java,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, if only "paypal_url" is missing, bit 0x400 stays set and mask0 is -2048 |
        // 0x400 = -1024. paypalUrl, still null here, is then replaced by its default empty string.
        // The marker argument is passed as null.
        return localConstructor.newInstance(coin, premium, price, createTime, id, status, statusDesc, expiryTime,
            skuId, channel, paypalUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentOrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written like any other value, so an order that was read with missing
        // keys is written back with all eleven keys.
        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value.price)
        writer.name("order_create")
        intAdapter.toJson(writer, value.createTime)
        writer.name("order_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("order_status")
        intAdapter.toJson(writer, value.status)
        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value.statusDesc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channel)
        writer.name("paypal_url")
        stringAdapter.toJson(writer, value.paypalUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentOrderModel)"
}
