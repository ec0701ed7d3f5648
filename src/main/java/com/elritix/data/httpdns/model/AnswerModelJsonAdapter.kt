/*
 * Converts AnswerModel to and from JSON objects keyed name, type, TTL and data. Reading walks the
 * object key by key, matches each key against a fixed option list, keeps the value in a local and
 * clears one mask bit per key read; unknown keys are skipped. A fully cleared mask builds the
 * model directly; otherwise a reflectively found defaults constructor receives the mask so unread
 * properties take their declared defaults.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class AnswerModelJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerModel>() {
    /**
     * Defaults constructor, looked up on the first read that lacks a key and then cached; volatile
     * so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<AnswerModel>? = null
    /**
     * Key order fixes the indices selectName returns, which the branches in fromJson match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "type", "TTL", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AnswerModel {
        reader.beginObject()
        var name: String? = null
        var type: Int = 0
        var ttl: Int = 0
        var data: String? = null
        // One bit per property; a cleared bit means the property was read
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ttl = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("TTL", "TTL", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    data = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0-3 of -1 gives -16, so every key was read and the non-null casts below
        // hold.
        if (mask == -16) {
            return AnswerModel(
                name = name as String,
                type = type,
                TTL = ttl,
                data = data as String
            )
        }
        // Some properties are missing: let the defaults constructor fill them in
        val localConstructor = this.constructorRef ?: AnswerModel::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Bits still set in mask tell the constructor which arguments to replace with defaults;
        // e.g. JSON with only name and data gives -1 and not 1 and not 8 = -10, so type becomes -1
        // and TTL 0 while the placeholder locals passed for them are ignored.
        return localConstructor.newInstance(name, type, ttl, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AnswerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, including ones still holding defaults.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("TTL")
        intAdapter.toJson(writer, value.TTL)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnswerModel)"
}
