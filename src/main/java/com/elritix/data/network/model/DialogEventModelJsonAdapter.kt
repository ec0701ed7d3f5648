/*
 * Converts between JSON objects and DialogEventModel for Moshi. fromJson walks the object's keys
 * once and matches each against the options table. It reads each value with the shared Int or
 * String adapter and clears that property's bit in a mask. Once the object closes, the mask
 * decides between the primary constructor and a reflective call to the constructor that fills in
 * defaults for unread properties. toJson writes all nine keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DialogEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogEventModel>() {
    /**
     * Key order fixes the indexes that selectName returns, from 0 for prize_id to 8 for img; each
     * index must match its branch and its mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prize_id",
        "prize_name", "prize_condition", "reward_value", "valid_day", "prize_status",
        "desc", "event_id", "img")

    /**
     * One Int adapter serves all five Int properties; the last argument only labels prizeId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "prizeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "prizeName")

    /**
     * Filled lazily by the first object that lacks a key, then reused; two threads may both look
     * it up and each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    override fun fromJson(reader: JsonReader): DialogEventModel {
        var prizeId: Int? = 0
        var prizeName: String? = null
        var prizeCondition: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var prizeStatus: Int? = 0
        var desc: String? = null
        var eventId: Int? = 0
        var img: String? = null
        // All 32 bits start set; bit n stands for the property at option index n and is cleared
        // once its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index, or -1 for a key not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prizeId = this.intAdapter.fromJson(reader)
                    if (prizeId == null) {
                        // A JSON null for a non-null property is rejected here rather than
                        // replaced by the default.
                        throw JsonUtil.unexpectedNull("prizeId", "prize_id", reader)
                    }
                    // Clears bit 0: -1, which is 0xffffffff, becomes 0xfffffffe. A repeated key
                    // overwrites the value and clears the same bit again.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    prizeName = this.stringAdapter.fromJson(reader)
                    if (prizeName == null) {
                        throw JsonUtil.unexpectedNull("prizeName", "prize_name", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    prizeCondition = this.stringAdapter.fromJson(reader)
                    if (prizeCondition == null) {
                        throw JsonUtil.unexpectedNull("prizeCondition",
                            "prize_condition", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    rewardValue = this.intAdapter.fromJson(reader)
                    if (rewardValue == null) {
                        throw JsonUtil.unexpectedNull("rewardValue", "reward_value",
                            reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    validDay = this.intAdapter.fromJson(reader)
                    if (validDay == null) {
                        throw JsonUtil.unexpectedNull("validDay", "valid_day", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    prizeStatus = this.intAdapter.fromJson(reader)
                    if (prizeStatus == null) {
                        throw JsonUtil.unexpectedNull("prizeStatus",
                            "prize_status", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    eventId = this.intAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw JsonUtil.unexpectedNull("eventId", "event_id", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    img = this.stringAdapter.fromJson(reader)
                    if (img == null) {
                        throw JsonUtil.unexpectedNull("img", "img", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Every cleared bit marks a property read from JSON; when all are cleared no default is needed.
        if (mask == 0xfffffe00.toInt()) {
            // This branch means all five Int values came from JSON and passed their null checks,
            // so these assertions hold.
            val nonnullPrizeId = prizeId!!
            val nonnullRewardValue = rewardValue!!
            val nonnullValidDay = validDay!!
            val nonnullPrizeStatus = prizeStatus!!
            val nonnullEventId = eventId!!
            return DialogEventModel(
                nonnullPrizeId, prizeName as String, prizeCondition as String,
                nonnullRewardValue, nonnullValidDay, nonnullPrizeStatus,
                desc as String, nonnullEventId, img as String
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Kotlin's defaults constructor takes the nine values, then the Int mask and a
                // marker parameter; for each set bit it ignores the passed value and uses the
                // declared default.
                localConstructor = DialogEventModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Example: if only img is absent, bit 8 stays set and mask is 0xffffff00. The null
            // passed for img is then replaced by the empty-string default, and any unread Int slot
            // that carries 0 is overridden the same way.
            val result = localConstructor.newInstance(prizeId, prizeName,
                prizeCondition, rewardValue, validDay, prizeStatus,
                desc, eventId, img, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: DialogEventModel?) {
        if (value == null) {
            // The adapter writes only non-null values; callers that need null support wrap it with
            // nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it still holds its default, so the output has all
        // nine keys.
        writer.beginObject()
        writer.name("prize_id")
        this.intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_name")
        this.stringAdapter.toJson(writer, value.prizeName)
        writer.name("prize_condition")
        this.stringAdapter.toJson(writer, value.prizeCondition)
        writer.name("reward_value")
        this.intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        this.intAdapter.toJson(writer, value.validDay)
        writer.name("prize_status")
        this.intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("event_id")
        this.intAdapter.toJson(writer, value.eventId)
        writer.name("img")
        this.stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogEventModel)"
}
