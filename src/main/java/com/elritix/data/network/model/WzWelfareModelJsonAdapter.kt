/*
 * Reads and writes WzWelfareModel as a JSON object with three string keys: reward_total,
 * reward_receive and countdown. fromJson tracks in mask0 which keys it found and passes that mask
 * to the model's defaults constructor, which is looked up once and cached in constructorRef, so
 * absent keys take whatever defaults WzWelfareModel declares. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WzWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<WzWelfareModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward_total", "reward_receive", "countdown")

    /**
     * One String adapter serves all three properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rewardTotal")

    @Volatile
    private var constructorRef: Constructor<WzWelfareModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WzWelfareModel)"

    override fun fromJson(reader: JsonReader): WzWelfareModel {
        // All three locals may stay null because they are reference parameters, and the
        // constructor ignores each one whose mask bit is still set.
        var rewardTotal: String? = null
        var rewardReceive: String? = null
        var countdown: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws rather than using the default.
                    rewardTotal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardTotal", "reward_total", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rewardReceive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardReceive", "reward_receive", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    countdown = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countdown", "countdown", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // skipName is needed because selectName returns -1 without consuming the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: WzWelfareModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"countdown":"60"} clears only bit 2, so mask0 is 0xfffffffb, or -5, and both
        // reward fields take their defaults.
        return localConstructor.newInstance(rewardTotal, rewardReceive, countdown, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WzWelfareModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward_total")
        stringAdapter.toJson(writer, value_.rewardTotal)
        writer.name("reward_receive")
        stringAdapter.toJson(writer, value_.rewardReceive)
        writer.name("countdown")
        stringAdapter.toJson(writer, value_.countdown)
        writer.endObject()
    }
}
