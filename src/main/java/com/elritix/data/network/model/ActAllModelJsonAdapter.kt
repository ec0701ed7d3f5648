/*
 * Converts between JSON objects and ActAllModel with Moshi, mapping ten snake_case keys to
 * constructor parameters. fromJson reads the object once, keeping each recognised value in a local
 * and clearing that key's bit in an int mask. It then calls the plain constructor if every key
 * appeared; otherwise it calls a reflectively found constructor that takes the mask, so the
 * parameters whose bits are still set take their defaults. toJson writes all ten keys through the
 * same two delegate adapters, and the only mutable state is the cached constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActAllModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllModel>() {

    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches and the mask bits below: event_id is index 0 and bit 1, and img is index 9 and bit
     * 512.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id",
        "event_name", "event_desc", "active_time", "expiry_time", "event_status", "fire_status",
        "is_need_login", "url", "img")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "eventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "eventName")

    /**
     * Filled by the first object that lacks some key. Volatile publishes it to other threads, and
     * a race only repeats the lookup and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    /**
     * Absent keys are allowed, but a present key whose value reads as null throws through
     * Util.unexpectedNull, which names both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): ActAllModel {
        // These zeros and nulls are placeholders. A value counts only once its bit is cleared, and
        // for set bits the mask constructor uses the default instead.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Int? = 0
        var expiryTime: Int? = 0
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        var isNeedLogin: Int? = 0
        var url: String? = null
        var img: String? = null
        // A cleared bit marks a parameter that was read from the JSON; set bits take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = this.intAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "event_id", reader)
                    }
                    // Clearing bit 0 records that eventId came from the JSON. Each branch below
                    // clears its own bit the same way, up to 512 for img.
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventName = this.stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw Util.unexpectedNull("eventName", "event_name", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    eventDesc = this.stringAdapter.fromJson(reader)
                    if (eventDesc == null) {
                        throw Util.unexpectedNull("eventDesc", "event_desc", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    activeTime = this.intAdapter.fromJson(reader)
                    if (activeTime == null) {
                        throw Util.unexpectedNull("activeTime", "active_time", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiryTime = this.intAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    eventStatus = this.intAdapter.fromJson(reader)
                    if (eventStatus == null) {
                        throw Util.unexpectedNull("eventStatus", "event_status", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    fireStatus = this.intAdapter.fromJson(reader)
                    if (fireStatus == null) {
                        throw Util.unexpectedNull("fireStatus", "fire_status", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    isNeedLogin = this.intAdapter.fromJson(reader)
                    if (isNeedLogin == null) {
                        throw Util.unexpectedNull("isNeedLogin",
                            "is_need_login", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    img = this.stringAdapter.fromJson(reader)
                    if (img == null) {
                        // The property is named image while the JSON key is img, so the error
                        // reports both names.
                        throw Util.unexpectedNull("image", "img", reader)
                    }
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // The ten keys use bits 0 to 9, so -1 with all ten cleared is -1024. Only then is every
        // local known to be non-null, which is why the !! and casts below cannot fail.
        return if (mask == -1024) {
            ActAllModel(eventId!!, eventName as String, eventDesc as String, activeTime!!, expiryTime!!,
                eventStatus!!, fireStatus!!, isNeedLogin!!, url as String, img as String)
        } else {
            // For example, an object with only event_id and url leaves mask = -1 & ~1 & ~256 =
            // -258, so this path runs and the other eight parameters take their constructor
            // defaults. The lookup asks for the ten parameter types plus an Int mask and the
            // marker class.
            val localConstructor = this.constructorRef ?:
            ActAllModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments are the ten values, then the mask, then null for the marker parameter.
            localConstructor.newInstance(eventId, eventName, eventDesc, activeTime, expiryTime,
                eventStatus, fireStatus, isNeedLogin, url, img, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActAllModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in the same order as the options list.
        writer.beginObject()
        writer.name("event_id")
        this.intAdapter.toJson(writer, value_.eventId)
        writer.name("event_name")
        this.stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_desc")
        this.stringAdapter.toJson(writer, value_.eventDesc)
        writer.name("active_time")
        this.intAdapter.toJson(writer, value_.activeTime)
        writer.name("expiry_time")
        this.intAdapter.toJson(writer, value_.expiryTime)
        writer.name("event_status")
        this.intAdapter.toJson(writer, value_.eventStatus)
        writer.name("fire_status")
        this.intAdapter.toJson(writer, value_.fireStatus)
        writer.name("is_need_login")
        this.intAdapter.toJson(writer, value_.isNeedLogin)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("img")
        // Writes the image property under the img key, mirroring the name mapping in fromJson.
        this.stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ActAllModel").append(')')
    }
}
