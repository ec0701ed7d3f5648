/*
 * Converts OpenRewardModel to and from JSON with Moshi's streaming API. It reads the keys in one
 * pass into nullable locals, then builds the model and fills in defaults. The nested reward goes
 * through the RewardModel adapter obtained from the Moshi instance. Both flags share one primitive
 * boolean adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class OpenRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRewardModel>() {
    private val options = JsonReader.Options.of("reward", "is_receive", "is_show")
    
    private val nullableRewardModelAdapter: JsonAdapter<RewardModel?> = moshi.adapter(
        RewardModel::class.java,
        emptySet(),
        "reward"
    )
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isReceive"
    )

    override fun fromJson(reader: JsonReader): OpenRewardModel {
        var reward: RewardModel? = null
        var isReceive: Boolean? = null
        var isShow: Boolean? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the flags, reward has no null check, so an explicit null and a missing
                // key both leave it null.
                0 -> reward = nullableRewardModelAdapter.fromJson(reader)
                // A flag that reads as null throws, while an absent flag becomes false at
                // construction.
                1 -> isReceive = booleanAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("isReceive", "is_receive", reader)
                2 -> isShow = booleanAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("isShow", "is_show", reader)
                -1 -> {
                    // Unmatched keys are skipped, name and value alike.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return OpenRewardModel(
            reward = reward,
            isReceive = isReceive ?: false,
            isShow = isShow ?: false
        )
    }

    override fun toJson(writer: JsonWriter, value: OpenRewardModel?) {
        // Null models are rejected; after that, all three keys are written every time.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("reward")
        nullableRewardModelAdapter.toJson(writer, value.reward)
        writer.name("is_receive")
        booleanAdapter.toJson(writer, value.isReceive)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value.isShow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenRewardModel)"
}
