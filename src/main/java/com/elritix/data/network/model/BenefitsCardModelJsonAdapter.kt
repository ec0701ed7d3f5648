/*
 * Converts BenefitsCardModel to and from a JSON object with snake_case keys using Moshi. fromJson
 * matches each key to an index in options, decodes the value through one of three shared primitive
 * adapters, and clears that index's bit in a mask. Unknown keys are skipped. When all 19 keys were
 * read, the primary constructor is called directly. Otherwise the Kotlin default-arguments
 * constructor is found by reflection, cached in constructorRef, and called with the mask so that
 * absent fields get their declared defaults. toJson always writes all 19 keys in the same order as
 * options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {

    /**
     * Holds the reflective constructor after the first lookup so later partial objects skip the
     * lookup. Threads that race here may each look it up and store an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    /**
     * The index of each name here is the number of its when branch in fromJson and the bit it
     * clears (index n clears 1 shl n). Reordering, adding or removing a name means changing the
     * branches, the mask check and the reflective parameter list together.
     */
    private val options = JsonReader.Options.of(
        "user_id", "start_time", "expiry_time", "status", "id",
        "prize_type", "prize_name", "reward_value", "valid_day",
        "reward_title", "prize_status", "desc", "img", "url",
        "title", "short_title", "action_name", "action", "isExpire"
    )

    /**
     * Each adapter is shared by every property of its type.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "userId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "prizeName")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isExpire")

    override fun fromJson(reader: JsonReader): BenefitsCardModel {
        // These starting values matter only for keys that are absent. On the reflective path their
        // mask bit stays set, so the constructor replaces them with the model's defaults.
        var userId: Int? = 0
        var startTime: Int? = 0
        var expiryTime: Int? = 0
        var status: Int? = 0
        var prizeId: Int? = 0
        var prizeType: Int? = 0
        var prizeName: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var rewardTitle: String? = null
        var prizeStatus: Int? = 0
        var desc: String? = null
        var img: String? = null
        var url: String? = null
        var title: String? = null
        var shortDesc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var isExpire: Boolean? = false
        // Bit n stays set while the n-th property is absent, so the constructor default is used for it.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here; it does not fall back to the
                    // default. The message carries both the property name and the JSON key.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    // Example: reading "user_id" turns mask0 from -1 into -2. A duplicate key
                    // overwrites the earlier value, and clearing the bit again changes nothing.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeId", "id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    prizeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeType", "prize_type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    prizeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeName", "prize_name", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    validDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    rewardTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardTitle", "reward_title", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    prizeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeStatus", "prize_status", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    shortDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortDesc", "short_title", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // The Boolean adapter is used only for isExpire, and nulls are rejected the
                    // same way as for the other fields.
                    isExpire = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpire", "isExpire", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                else -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its value must both be skipped to stay aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -524288 is -1 with its low 19 bits cleared (0xFFF80000), which means every one of the 19
        // keys appeared at least once.
        if (mask0 == -524288) {
            // Every cast succeeds on this path because each local was assigned a non-null decoded
            // value.
            return BenefitsCardModel(
                userId = userId as Int,
                startTime = startTime as Int,
                expiryTime = expiryTime as Int,
                status = status as Int,
                prizeId = prizeId as Int,
                prizeType = prizeType as Int,
                prizeName = prizeName as String,
                rewardValue = rewardValue as Int,
                validDay = validDay as Int,
                rewardTitle = rewardTitle as String,
                prizeStatus = prizeStatus as Int,
                desc = desc as String,
                img = img as String,
                url = url as String,
                title = title as String,
                shortDesc = shortDesc as String,
                buttonText = buttonText as String,
                action = action as String,
                isExpire = isExpire as Boolean
            )
        } else {
            // The parameter types mirror the primary constructor in order, followed by the Int
            // mask and the marker type. Any change to the model's constructor must be copied here
            // or the lookup throws.
            val localConstructor: Constructor<BenefitsCardModel> = this.constructorRef
                ?: BenefitsCardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON holding only "id" leaves mask0 as -17, with every bit set except bit
            // 4, so only prizeId keeps its parsed value. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                userId, startTime, expiryTime, status, prizeId, prizeType, prizeName,
                rewardValue, validDay, rewardTitle, prizeStatus, desc, img, url, title,
                shortDesc, buttonText, action, isExpire, mask0, null
            )
        }
    }

    /**
     * Nulls are rejected outright, so callers that may pass null must wrap this adapter in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same strings fromJson matches, so output reads back through
        // fromJson without any defaults applied.
        writer.run {
            beginObject()
            name("user_id"); intAdapter.toJson(writer, value.userId)
            name("start_time"); intAdapter.toJson(writer, value.startTime)
            name("expiry_time"); intAdapter.toJson(writer, value.expiryTime)
            name("status"); intAdapter.toJson(writer, value.status)
            name("id"); intAdapter.toJson(writer, value.prizeId)
            name("prize_type"); intAdapter.toJson(writer, value.prizeType)
            name("prize_name"); stringAdapter.toJson(writer, value.prizeName)
            name("reward_value"); intAdapter.toJson(writer, value.rewardValue)
            name("valid_day"); intAdapter.toJson(writer, value.validDay)
            name("reward_title"); stringAdapter.toJson(writer, value.rewardTitle)
            name("prize_status"); intAdapter.toJson(writer, value.prizeStatus)
            name("desc"); stringAdapter.toJson(writer, value.desc)
            name("img"); stringAdapter.toJson(writer, value.img)
            name("url"); stringAdapter.toJson(writer, value.url)
            name("title"); stringAdapter.toJson(writer, value.title)
            name("short_title"); stringAdapter.toJson(writer, value.shortDesc)
            name("action_name"); stringAdapter.toJson(writer, value.buttonText)
            name("action"); stringAdapter.toJson(writer, value.action)
            name("isExpire"); booleanAdapter.toJson(writer, value.isExpire)
            endObject()
        }
    }

    /**
     * Only a label for debugging; it has no effect on parsing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BenefitsCardModel)"
}
