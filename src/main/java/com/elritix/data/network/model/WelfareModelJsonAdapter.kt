/*
 * Converts WelfareModel objects to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table, reads the value with a shared Int, String
 * or Boolean adapter, rejects explicit nulls and clears one bit per field it saw. The final bit
 * pattern chooses between the plain constructor and a reflective call that lets Kotlin defaults
 * fill the gaps. toJson writes every property back under the same JSON keys. The cached reflective
 * constructor is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareModel>() {

    /**
     * The order of these names fixes the numbers selectName returns, so it must stay in step with
     * the when branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon", "url",
            "desc", "image", "start_time", "end_time", "fresh_man")

    /**
     * One Int adapter serves both id and icon, and the String adapter below serves all six text
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "freshMan")

    /**
     * Caches Kotlin's default-arguments constructor after its first reflective lookup. Concurrent
     * first calls may each look it up, and the later write just replaces an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelfareModel)"

    override fun fromJson(reader: JsonReader): WelfareModel {
        // Each cleared bit marks a field that was present in the JSON.
        var index = -1
        // These are placeholders for absent fields. While a field's bit is still set, the default
        // constructor ignores the value in its slot, so a null or 0 here never reaches the object.
        var id: Int? = 0
        var title: String? = null
        var icon: Int? = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values. A repeated known key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming both the property and the JSON key.
                    // A missing key instead falls back to the default.
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id",
                                reader)
                    }
                    index = index and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title",
                                reader)
                    }
                    index = index and 2.inv()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader)
                    if (icon == null) {
                        throw JsonUtil.unexpectedNull("icon", "icon",
                                reader)
                    }
                    index = index and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonUtil.unexpectedNull("url", "url",
                                reader)
                    }
                    index = index and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc",
                                reader)
                    }
                    index = index and 0x10.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw JsonUtil.unexpectedNull("image", "image",
                                reader)
                    }
                    index = index and 0x20.inv()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw JsonUtil.unexpectedNull("startTime", "start_time",
                                reader)
                    }
                    index = index and 0x40.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw JsonUtil.unexpectedNull("endTime", "end_time",
                                reader)
                    }
                    index = index and 0x80.inv()
                }
                8 -> {
                    freshMan = booleanAdapter.fromJson(reader)
                    if (freshMan == null) {
                        throw JsonUtil.unexpectedNull("freshMan", "fresh_man",
                                reader)
                    }
                    index = index and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its nine low bits cleared is -512, which means every field was read, so the
        // ordinary constructor runs and the non-null assertions cannot fail. If only fresh_man is
        // absent, index is -256 because bit 0x100 is still set. That mask goes to the synthetic
        // constructor, so freshMan gets its default of false.
        if (index == -512) {
            return WelfareModel(
                    id!!,
                    title!!,
                    icon!!,
                    url!!,
                    desc!!,
                    image!!,
                    startTime!!,
                    endTime!!,
                    freshMan!!
            )
        } else {
            // Some fields were missing: the synthetic constructor fills in their defaults.
            return (this.constructorRef ?: WelfareModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }).newInstance(id, title, icon, url, desc, image,
                            startTime,
                            endTime, freshMan, index, null as JsonUtil?)
        }
    }

    /**
     * Writes all nine properties in declaration order under the annotated JSON names. Reading that
     * output back through fromJson takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        // A null value is refused rather than written as JSON null, so callers needing nullable
        // output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id); writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon); writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan); writer.endObject()
    }
}
