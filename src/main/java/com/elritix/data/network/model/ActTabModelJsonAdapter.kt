/*
 * Converts ActTabModel to and from JSON with Moshi. fromJson reads keys in any order and matches
 * them through options to five branches. Each branch fills a local variable and clears that
 * field's bit in mask. When every field arrived, it calls the primary constructor directly.
 * Otherwise it looks up the Kotlin defaults constructor by reflection, keeps it in constructorRef
 * and passes mask, so the missing fields take their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActTabModel>() {
    /**
     * The constructor is looked up lazily and then reused. Concurrent first calls may each look it
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ActTabModel>? = null

    /**
     * The index of each name here is the branch number in fromJson's when. selectName returns -1
     * for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "event_type", "name", "start_time", "end_time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): ActTabModel {
        reader.beginObject()

        var type: String? = null
        var actType: String? = null
        var name: String? = null
        // The longs start at 0L rather than null, because an absent time still reaches a primitive
        // long parameter of the reflective constructor.
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        // Each cleared bit marks a field that was present in the JSON
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing key uses the default.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    actType = stringAdapter.fromJson(reader)
                    if (actType == null) {
                        throw Util.unexpectedNull("actType", "event_type", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "start_time", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "end_time", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The five low bits cleared from -1 leave -32. If only type and name are present, mask is
        // -6, so this path is skipped.
        if (mask == -32) {
            return ActTabModel(
                type = type as String,
                actType = actType as String,
                name = name as String,
                startTime = startTime!!,
                endTime = endTime!!
            )
        }

        // Fall back to the synthetic defaults constructor when some fields were absent
        val localConstructor: Constructor<ActTabModel> = constructorRef ?: ActTabModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The set bits in mask select which arguments are replaced by defaults. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            type, actType, name, startTime, endTime, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ActTabModel?) {
        // A null model is rejected here rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five fields are always written, including those still at their defaults, so a round
        // trip keeps every key.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("event_type")
        stringAdapter.toJson(writer, value.actType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActTabModel)"
    }
}
