/*
 * Converts between JSON objects and WzOnceWelfareModel with Moshi, reading reward_total and
 * reward_receive through one shared String adapter. Each key read clears its mask bit, and an
 * explicit null throws. A full mask goes straight to the primary constructor, while any missing
 * key sends construction through the reflective defaults constructor, which is cached after first
 * use. toJson always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class WzOnceWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<WzOnceWelfareModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "reward_total",
        "reward_receive"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rewardTotal")

    @Volatile
    private var constructorRef: Constructor<WzOnceWelfareModel>? = null

    override fun fromJson(reader: JsonReader): WzOnceWelfareModel {
        var localConstructor = constructorRef
        reader.beginObject()
        // Each property read from JSON clears its bit; bits still set are filled with defaults.
        var mask = -1
        // Stays null when the key is missing; the defaults constructor ignores it because the
        // matching mask bit remains set.
        var rewardTotal: String? = null
        var rewardReceive: String? = null
        while (reader.hasNext()) {
            // selectName maps reward_total to 0 and reward_receive to 1; anything else returns -1
            // and is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rewardTotal = stringAdapter.fromJson(reader)
                    // Explicit JSON null is an error here, not a request for the default.
                    if (rewardTotal == null) throw JsonUtil.unexpectedNull(
                        "rewardTotal",
                        "reward_total",
                        reader
                    )
                    // Clears bit 0; a duplicate key only overwrites the value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    rewardReceive = stringAdapter.fromJson(reader)
                    if (rewardReceive == null) throw JsonUtil.unexpectedNull(
                        "rewardReceive",
                        "reward_receive",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared gives 0xfffffffc. Example: a body with only reward_total leaves
        // mask at 0xfffffffd, so rewardReceive takes its declared empty default through the
        // reflective call.
        return if (mask == 0xfffffffc.toInt()) {
            WzOnceWelfareModel(rewardTotal!!, rewardReceive!!)
        } else {
            // Synthetic constructor that applies the model's default values for missing properties.
            val localConstructorVal = localConstructor
            if (localConstructorVal == null) {
                // The argument types must mirror the class's properties in order, followed by the
                // Int mask and the marker type.
                localConstructor = WzOnceWelfareModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored so later calls reuse it; concurrent first calls just repeat the lookup.
                this.constructorRef = localConstructor
            }
            val localInstance =
                localConstructor!!.newInstance(rewardTotal, rewardReceive, mask, null)
            localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: WzOnceWelfareModel?) {
        // Null is refused rather than written; nullSafe() wraps the adapter for nullable use.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("reward_total")
        stringAdapter.toJson(writer, value.rewardTotal)
        writer.name("reward_receive")
        stringAdapter.toJson(writer, value.rewardReceive)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("WzOnceWelfareModel").append(')')
        .toString()
}
