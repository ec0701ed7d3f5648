/*
 * Maps RewardItemModel to and from a JSON object with the keys prize_id, desc, value, coin_name
 * and img. fromJson loops over the object, routes each recognised key to the shared Int or String
 * adapter and clears its mask0 bit. It then uses the mask to choose either the direct constructor
 * or the cached reflective one, which fills defaults for keys that never appeared. toJson emits
 * all five keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class RewardItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardItemModel>() {

    /**
     * Index order here fixes both the when branch and the mask bit for each key: prize_id is bit 0
     * and img is bit 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("prize_id", "desc", "value", "coin_name", "img")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "prize_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardItemModel)"

    override fun fromJson(reader: JsonReader): RewardItemModel {
        var prizeId: Int = 0
        var desc: String? = null
        var value: Int = 0
        var coinName: String? = null
        var img: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are discarded with skipName and skipValue, so extra fields in the input
            // do not make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "prize_id",
                        "prize_id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Like every field here, an explicit null throws rather than taking the
                    // default, because only an absent key leaves its mask bit set.
                    value = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    coinName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "coin_name",
                        "coin_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    img = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "img",
                        "img",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 through 4 cleared, which means all five keys appeared and
        // the String locals are non-null. For {"prize_id":7}, mask0 is 0xfffffffe, so desc, value,
        // coin_name and img come from the defaults through the reflective path.
        return if (mask0 == 0xffffffe0.toInt()) {
            RewardItemModel(
                prizeId = prizeId,
                desc = desc as String,
                value = value,
                coinName = coinName as String,
                img = img as String
            )
        } else {
            // Missing properties: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<RewardItemModel> = this.constructorRef ?:
                    RewardItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }

            // Parameter order matters: the five properties, then the mask, then null for the
            // DefaultConstructorMarker slot declared above.
            localConstructor.newInstance(
                prizeId,
                desc,
                value,
                coinName,
                img,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardItemModel?) {
        // A null value throws NullPointerException instead of writing JSON null.
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }
}
