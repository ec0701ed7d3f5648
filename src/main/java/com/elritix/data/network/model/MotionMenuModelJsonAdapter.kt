/*
 * Converts MotionMenuModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once and matches each key against a fixed name table. It keeps values in
 * nullable locals and builds the model only at the end, so an absent key falls back to an empty
 * string or zero. toJson writes all eight keys in a fixed order. One string adapter and one
 * primitive int adapter convert the values for every field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class MotionMenuModelJsonAdapter(moshi: Moshi) : JsonAdapter<MotionMenuModel>() {
    /**
     * The order here fixes the numbers matched in fromJson, from deep_link at 0 to show_color at
     * 7. selectName returns -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "deep_link",
        "icon",
        "id",
        "title",
        "position",
        "show_type",
        "show_value",
        "show_color"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deepLink"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        var deepLink: String? = null
        var icon: String? = null
        var id: Int? = null
        var title: String? = null
        var position: String? = null
        var showType: Int? = null
        var showValue: String? = null
        var showColor: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but reads as null raises an error instead of taking the
                // default. A repeated key simply overwrites the earlier value.
                0 -> deepLink = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("deepLink", "deep_link", reader)
                1 -> icon = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("icon", "icon", reader)
                2 -> id = intAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("id", "id", reader)
                3 -> title = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("title", "title", reader)
                4 -> position = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("position", "position", reader)
                5 -> showType = intAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("showType", "show_type", reader)
                6 -> showValue = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("showValue", "show_value", reader)
                7 -> showColor = stringAdapter.fromJson(reader) 
                    ?: throw JsonUtil.missingProperty("showColor", "show_color", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Example: input {"id": 5, "extra": 1} yields id 5, showType 0 and empty strings
        // elsewhere.
        return MotionMenuModel(
            deepLink = deepLink ?: "",
            icon = icon ?: "",
            id = id ?: 0,
            title = title ?: "",
            position = position ?: "",
            showType = showType ?: 0,
            showValue = showValue ?: "",
            showColor = showColor ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: MotionMenuModel?) {
        // A null model throws IllegalArgumentException; callers who need nullable values use the
        // nullSafe wrapper named in the message.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("show_value")
        stringAdapter.toJson(writer, value.showValue)
        writer.name("show_color")
        stringAdapter.toJson(writer, value.showColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MotionMenuModel)"
}
