/*
 * Reads and writes CfgTypeModel JSON with Moshi. fromJson matches each key against options and
 * parses all three rewards with one shared OpenRewardModel adapter. It records which keys appeared
 * in a bit mask and builds the object through the data class's defaults constructor, which it
 * looks up once and caches. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CfgTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<CfgTypeModel>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other key; indices 0 to 2 match
     * both the when branches and mask bits 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_open_reward", "day_open_reward", "read_gift_reward")

    private val nullableOpenRewardModelAdapter: JsonAdapter<OpenRewardModel?> =
        moshi.adapter(OpenRewardModel::class.java, emptySet(), "firstOpenReward")

    /**
     * Volatile so a cached constructor is seen by other threads. Two threads may both look it up
     * at first, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CfgTypeModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CfgTypeModel)"

    override fun fromJson(reader: JsonReader): CfgTypeModel {
        var firstOpenReward: OpenRewardModel? = null
        var dayOpenReward: OpenRewardModel? = null
        var readGiftReward: OpenRewardModel? = null
        // -1 has every bit set, so each property starts as "use default", and reading key i clears
        // bit i. For {"day_open_reward": {...}} the mask ends as 0xfffffffd, so the other two
        // rewards take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the
                    // property ends up null instead of raising an error.
                    firstOpenReward = nullableOpenRewardModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dayOpenReward = nullableOpenRewardModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    readGiftReward = nullableOpenRewardModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: CfgTypeModel::class.java.getDeclaredConstructor(
            OpenRewardModel::class.java, OpenRewardModel::class.java, OpenRewardModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(firstOpenReward, dayOpenReward, readGiftReward, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CfgTypeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_open_reward")
        nullableOpenRewardModelAdapter.toJson(writer, value_.firstOpenReward)
        writer.name("day_open_reward")
        nullableOpenRewardModelAdapter.toJson(writer, value_.dayOpenReward)
        writer.name("read_gift_reward")
        nullableOpenRewardModelAdapter.toJson(writer, value_.readGiftReward)
        writer.endObject()
    }
}
