/*
 * Converts a PaymentChannelsModel to and from a JSON object with the keys "data" and "is_review".
 * fromJson accepts the keys in any order and notes in a bit mask which ones were present. If both
 * were present it calls the plain constructor. Otherwise it uses a defaults constructor that is
 * found by reflection once and then cached. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

internal class PaymentChannelsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelsModel>() {
    /**
     * Holds the cached defaults constructor. It is volatile so that a lookup stored by one thread
     * is seen by the others, and a duplicate lookup from two threads at once only stores an equal
     * value.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data", "is_review")

    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java),
            emptySet(), "channels")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isReview")

    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        var channels: List<PaymentChannelModel>? = null
        // Starts as false rather than null because the reflective path passes it to a primitive
        // boolean parameter, which cannot take null.
        var isReview: Boolean? = false
        // A cleared bit marks a value read from the JSON; a set bit lets the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a data exception that names both the property
                    // and the key, instead of falling back to a default.
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("channels", "data", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("isReview", "is_review", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, -1 & ~1 & ~2 equals -4, so every value came from the JSON and
        // the direct constructor call is enough.
        if (mask0 == -4) {
            return PaymentChannelsModel(
                    channels = channels!!,
                    isReview = isReview!!
                    )
        }
        // Reached when a key was missing. For example, if only "data" was present, mask0 is -2,
        // and its set bit 1 tells the constructor to use the default for isReview.
        val localConstructor: Constructor<PaymentChannelsModel> = this.constructorRef
            ?: PaymentChannelsModel::class.java.getDeclaredConstructor(List::class.java, Boolean::class.java,
                Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(channels, isReview, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelsModel)"
}
