/*
 * Reads and writes AdSwitchModel as a JSON object with the keys before_time, today_time,
 * real_switch and today_switch, with one long adapter serving both times and one boolean adapter
 * serving both switches. fromJson clears one bit of a mask for each key it meets. When all four
 * keys were present it calls the plain constructor; otherwise it calls the defaults-aware
 * constructor so that absent keys take the data class defaults. That constructor is looked up by
 * reflection once and kept in constructorRef for later calls. toJson writes all four keys in the
 * same order every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdSwitchModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdSwitchModel>() {

    /**
     * The order of keys here fixes the indexes that selectName returns, and the branches in
     * fromJson rely on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("before_time", "today_time", "real_switch", "today_switch")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "beforeTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "realSwitch")

    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    override fun fromJson(reader: JsonReader): AdSwitchModel {
        // These starting values are only placeholders: an absent key leaves its mask bit set, so
        // the declared default (true for both switches) is used instead.
        var beforeTime: Long? = 0L
        var todayTime: Long? = 0L
        var realSwitch: Boolean? = false
        var todaySwitch: Boolean? = false
        // Starts with every bit set; bits 0 to 3 stand for the four constructor parameters in
        // order.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    beforeTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("beforeTime",
                        "before_time", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    todayTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("todayTime",
                        "today_time", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    realSwitch = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "realSwitch", "real_switch", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    todaySwitch =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("todaySwitch",
                            "today_switch", reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the four low bits were all cleared, so every key appeared. For example,
        // {"before_time": 5} gives mask 0xfffffffe and goes to the else branch.
        return if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AdSwitchModel(
                beforeTime!!,
                todayTime!!,
                realSwitch!!,
                todaySwitch!!
            )
        } else {
            var localConstructor: Constructor<AdSwitchModel>? = constructorRef
            if (localConstructor == null) {
                localConstructor = AdSwitchModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(
                beforeTime,
                todayTime,
                realSwitch,
                todaySwitch,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value!!.beforeTime)
        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime)
        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)
        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdSwitchModel)"
    }
}
