/*
 * Converts VipDailyRewardsModel to and from a JSON object with the keys reward, premium_name,
 * has_received and desc. One String adapter serves the three text properties and a Boolean adapter
 * serves has_received. fromJson reads the object once and records each recognised key in a
 * bitmask. If every key arrived, it builds the model through the plain constructor. Otherwise it
 * passes the mask to a defaults constructor, looked up by reflection and kept in a volatile field
 * after the first incomplete object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VipDailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<VipDailyRewardsModel>() {

    /**
     * Index order here decides the numbers selectName returns, so 0 is reward and 3 is desc;
     * reordering it means moving the when branches and mask bits together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reward", "premium_name", "has_received", "desc")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reward")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasReceived")

    /**
     * Looked up lazily; if two threads race, both find the same constructor and one write simply
     * wins, while volatile makes the stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VipDailyRewardsModel)"

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel {
        var reward: String? = null
        var premiumName: String? = null
        // Starts at false rather than null because the defaults constructor takes a primitive
        // boolean, which reflection cannot fill from null; when the key is absent its bit stays
        // set and the constructor uses the default instead of this value.
        var hasReceived: Boolean? = false
        var desc: String? = null
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reward = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "reward", "reward", reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "premiumName", "premium_name", reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    hasReceived = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "hasReceived", "has_received", reader
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: JSON lacking desc leaves bit 3 set, so mask is 0xFFFFFFF8, this test fails and
        // the defaults constructor supplies desc.
        return if (mask == 0xFFFFFFF0.toInt()) {
            VipDailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String,
                hasReceived = hasReceived!!,
                desc = desc as String
            )
        } else {
            val localConstructor: Constructor<VipDailyRewardsModel> =
                this.constructorRef ?: VipDailyRewardsModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(reward, premiumName, hasReceived, desc, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VipDailyRewardsModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("has_received")
        booleanAdapter.toJson(writer, value.hasReceived); writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
