/*
 * Converts BenefitsListModel to and from a JSON object with seventeen snake_case keys, using one
 * Int adapter and one String adapter taken from the Moshi instance when the adapter is built.
 * fromJson matches each key by its position in options, stores the value in a local, and clears
 * the bit at that position in mask. A key that is present with a null value throws. Once the
 * object ends, mask picks either the plain constructor (every key seen) or a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all seventeen keys in the order
 * of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsListModel>() {

    /**
     * Key order here drives fromJson: selectName returns the index of the matched key, so index 0
     * is "id" and 16 is "times", and that index is also the bit cleared in mask. Adding or
     * reordering a key means renumbering the when branches and the mask constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "unit",
        "reward_value", "status_code",
        "task_name", "desc", "icon",
        "max", "progress", "progress_unit",
        "action_name", "action",
        "ad_type", "ad_id", "deep_link",
        "task_type", "times"
    )

    /**
     * All seven Int fields share this adapter; the "id" argument is only the name given with the
     * lookup, and the adapter is used for every Int key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )

    /**
     * All ten String fields share this adapter, as the Int fields share intAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "unit"
    )

    @Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsListModel {
        // Int locals start at 0 rather than null because newInstance throws
        // IllegalArgumentException when it gets null for a primitive int parameter; for an absent
        // key this placeholder is passed but the set mask bit makes the constructor use the
        // default.
        var id: Int? = 0
        var unit: String? = null
        var rewardValue: Int? = 0
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var max: Int? = 0
        var progress: Int? = 0
        var progressUnit: String? = null
        var actionName: String? = null
        var action: String? = null
        var adType: Int? = 0
        var adId: String? = null
        var deepLink: String? = null
        var taskType: Int? = 0
        var times: Int? = 0
        // All 32 bits start set, and each recognised key clears its own bit, so a set bit among
        // the low 17 after parsing means that key never appeared. A key repeated in the JSON
        // overwrites its local and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // A key that is present with a JSON null is rejected with the exception
                        // from Util.unexpectedNull, which names both the property and the JSON
                        // key; every branch below does the same.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to
                    // 0xfffeffff for bit 16.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader)
                    if (unit == null) {
                        throw Util.unexpectedNull("unit", "unit", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    rewardValue = intAdapter.fromJson(reader)
                    if (rewardValue == null) {
                        throw Util.unexpectedNull(
                            "rewardValue", "reward_value", reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                    if (statusCode == null) {
                        throw Util.unexpectedNull(
                            "statusCode", "status_code", reader
                        )
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader)
                    if (taskName == null) {
                        throw Util.unexpectedNull("taskName", "task_name", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    max = intAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader)
                    if (progress == null) {
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    progressUnit = stringAdapter.fromJson(reader)
                    if (progressUnit == null) {
                        throw Util.unexpectedNull(
                            "progressUnit", "progress_unit", reader
                        )
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader)
                    if (actionName == null) {
                        throw Util.unexpectedNull(
                            "actionName", "action_name", reader
                        )
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    adType = intAdapter.fromJson(reader)
                    if (adType == null) {
                        throw Util.unexpectedNull("adType", "ad_type", reader)
                    }
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    adId = stringAdapter.fromJson(reader)
                    if (adId == null) {
                        throw Util.unexpectedNull("adId", "ad_id", reader)
                    }
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    }
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    taskType = intAdapter.fromJson(reader)
                    if (taskType == null) {
                        throw Util.unexpectedNull("taskType", "task_type", reader)
                    }
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    times = intAdapter.fromJson(reader)
                    if (times == null) {
                        throw Util.unexpectedNull("times", "times", reader)
                    }
                    mask = mask and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all 17 low bits leaves exactly 0xfffe0000, which means every key was present,
        // so the primary constructor takes the values directly. Example: JSON with only "id" and
        // "unit" ends with mask 0xfffffffc, so the else branch runs with bits 2 to 16 still set.
        return if (mask == 0xfffe0000.toInt()) {
            BenefitsListModel(
                id!!,
                unit!!,
                rewardValue!!,
                statusCode!!,
                taskName!!,
                desc!!,
                icon!!,
                max!!,
                progress!!,
                progressUnit!!,
                actionName!!,
                action!!,
                adType!!,
                adId!!,
                deepLink!!,
                taskType!!,
                times!!
            )
        } else {
            // The Kotlin defaults constructor takes the 17 values, the mask Int and a
            // DefaultConstructorMarker. For each parameter that has a default and whose bit is
            // still set, it uses the default declared in BenefitsListModel instead of the value
            // passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: BenefitsListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, whose only role is to keep this
            // constructor signature distinct.
            localConstructor.newInstance(
                id,
                unit,
                rewardValue,
                statusCode,
                taskName,
                desc,
                icon,
                max,
                progress,
                progressUnit,
                actionName,
                action,
                adType,
                adId,
                deepLink,
                taskType,
                times,
                mask,
                null
            )
        }
    }

    /**
     * A null model throws NullPointerException instead of being written as JSON null; with() lets
     * the body read the model's properties by their bare names.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsListModel?): Unit = with(
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    ) {
        // Keys are written in the same order as options, and each value goes through the shared
        // adapter for its type.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, id)

        writer.name("unit")
        stringAdapter.toJson(writer, unit)

        writer.name("reward_value")
        intAdapter.toJson(writer, rewardValue)

        writer.name("status_code")
        stringAdapter.toJson(writer, statusCode)

        writer.name("task_name")
        stringAdapter.toJson(writer, taskName)

        writer.name("desc")
        stringAdapter.toJson(writer, desc)

        writer.name("icon")
        stringAdapter.toJson(writer, icon)

        writer.name("max")
        intAdapter.toJson(writer, max)

        writer.name("progress")
        intAdapter.toJson(writer, progress)

        writer.name("progress_unit")
        stringAdapter.toJson(writer, progressUnit)

        writer.name("action_name")
        stringAdapter.toJson(writer, actionName)

        writer.name("action")
        stringAdapter.toJson(writer, action)

        writer.name("ad_type")
        intAdapter.toJson(writer, adType)

        writer.name("ad_id")
        stringAdapter.toJson(writer, adId)

        writer.name("deep_link")
        stringAdapter.toJson(writer, deepLink)

        writer.name("task_type")
        intAdapter.toJson(writer, taskType)

        writer.name("times")
        intAdapter.toJson(writer, times)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsListModel)"
}
