/*
 * Serializes RewardModel as a JSON object of four integer keys, all handled by one Int adapter.
 * fromJson reads the keys in any order, skips unknown ones, and clears a mask0 bit for each known
 * key it sees. The final mask picks the direct constructor when all four appeared, and otherwise
 * the reflective constructor that substitutes defaults. toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class RewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardModel>() {

    /**
     * selectName returns the index into this list, so ads_times maps to branch 0 and mask bit 0,
     * and reward_value maps to branch 3 and bit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ads_times", "reward_type", "reward_unit", "reward_value")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "adsTimes")

    @Volatile
    private var constructorRef: Constructor<RewardModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardModel)"

    override fun fromJson(reader: JsonReader): RewardModel {
        var adsTimes: Int = 0
        var rewardType: Int = 0
        var rewardUnit: Int = 0
        var rewardValue: Int = 0

        // Starts with every bit set; each known key clears its own bit, and a duplicate key clears
        // it again with no further effect.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws through unexpectedNull; only a missing key falls back to
                    // 0.
                    adsTimes = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "adsTimes",
                        "ads_times",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rewardType = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "rewardType",
                        "reward_type",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rewardUnit = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "rewardUnit",
                        "reward_unit",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "rewardValue",
                        "reward_value",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared. Example:
        // {"reward_type":2,"reward_value":50} leaves bits 0 and 2 set, so mask0 is 0xfffffff5 and
        // adsTimes and rewardUnit take their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            RewardModel(
                adsTimes = adsTimes,
                rewardType = rewardType,
                rewardUnit = rewardUnit,
                rewardValue = rewardValue
            )
        } else {
            // Missing properties: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<RewardModel> = this.constructorRef ?:
                    RewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }

            // The four property values come first, then the mask, then null for the marker
            // parameter, matching the getDeclaredConstructor signature above.
            localConstructor.newInstance(
                adsTimes,
                rewardType,
                rewardUnit,
                rewardValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardModel?) {
        // Null input throws NullPointerException; wrap the adapter with nullSafe() to allow null.
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("ads_times")
        intAdapter.toJson(writer, value.adsTimes)
        writer.name("reward_type")
        intAdapter.toJson(writer, value.rewardType)
        writer.name("reward_unit")
        intAdapter.toJson(writer, value.rewardUnit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.endObject()
    }
}
