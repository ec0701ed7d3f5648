/*
 * Converts PremiumModel to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object key by key and matches each name against the options table. It decodes
 * values through one shared Int adapter and one shared String adapter, then builds the model with
 * defaults for any key it never saw. toJson writes all ten keys under the same names the table
 * reads, so its output parses back to equal values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {

    /**
     * selectName returns an index into this list, so its order must match the numbered branches in
     * fromJson; moving "type", for example, would send its value into another field.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "id",
                    "premium_coin",
                    "premium_remain",
                    "premium_create",
                    "premium_end",
                    "type",
                    "status",
                    "desc",
                    "action_name",
                    "action"
            )

    /**
     * Fetched once and shared by all six Int properties, although the lookup is labelled "id".
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumModel)"

    override fun fromJson(reader: JsonReader): PremiumModel {
        // Each slot stays null until its key is read, so the build step below can tell an absent
        // key from a present one.
        var id: Int? = null
        var coin: Int? = null
        var remain: Int? = null
        var createTime: Int? = null
        var endTime: Int? = null
        var type: String? = null
        var status: Int? = null
        var desc: String? = null
        var buttonText: String? = null
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws the exception built by missingProperty
                // instead of storing null. A repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("id", "id", reader)
                1 -> coin = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("coin", "premium_coin", reader)
                2 -> remain = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("remain", "premium_remain", reader)
                3 -> createTime = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("createTime", "premium_create", reader)
                4 -> endTime = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("endTime", "premium_end", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("type", "type", reader)
                6 -> status = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("status", "status", reader)
                7 -> desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("desc", "desc", reader)
                8 -> buttonText = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("buttonText", "action_name", reader)
                9 -> action = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("action", "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, so that the next hasNext and
                    // selectName calls start at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the same defaults as the constructor. For example, {"id":3,"extra":1}
        // fills id from slot 0 and skips "extra" through the -1 branch, giving id 3 with every
        // other field 0 or empty.
        return PremiumModel(
                id = id ?: 0,
                coin = coin ?: 0,
                remain = remain ?: 0,
                createTime = createTime ?: 0,
                endTime = endTime ?: 0,
                type = type ?: "",
                status = status ?: 0,
                desc = desc ?: "",
                buttonText = buttonText ?: "",
                action = action ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumModel?) {
        if (value == null) {
            // Null is rejected here; to write null, callers must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("premium_coin")
        intAdapter.toJson(writer, value.coin)

        writer.name("premium_remain")
        intAdapter.toJson(writer, value.remain)

        writer.name("premium_create")
        intAdapter.toJson(writer, value.createTime)

        writer.name("premium_end")
        intAdapter.toJson(writer, value.endTime)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.endObject()
    }
}
