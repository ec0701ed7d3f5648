/*
 * Reads and writes MessageListModel as a JSON object with five keys. One Int adapter handles id
 * and add_time, and one String adapter handles the rest. fromJson clears a mask bit for each key
 * read and builds the model directly only when all five appeared; otherwise a cached
 * default-argument constructor, found by reflection, supplies the missing defaults. toJson writes
 * all five keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MessageListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageListModel>() {
    /**
     * A key's position in this list is both the index selectName returns and the mask bit it
     * clears: id is 0 through add_time at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "content", "status_code", "add_time")

    /**
     * The property name passed here only labels Moshi's lookup error messages; this adapter also
     * reads add_time.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null

    override fun fromJson(reader: JsonReader): MessageListModel {
        // Zero is only a placeholder. An absent id or add_time leaves its mask bit set, and the
        // constructor then uses the model's own default.
        var id: Int = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Int = 0

        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is an error, not a fallback to the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    addTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addTime", "add_time", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared. A message without status_code ends with mask -1 & ~1
        // & ~2 & ~4 & ~16 = -24, so the reflective path runs.
        return if (mask == -32) {
            MessageListModel(
                id = id,
                title = title as String,
                content = content as String,
                statusCode = statusCode as String,
                addTime = addTime
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<MessageListModel> = this.constructorRef
                ?: MessageListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // With mask -24, bit 3 stays set, so statusCode, still null here, becomes an empty
            // string. The sixth Int parameter is the mask, and null fills the marker.
            localConstructor.newInstance(
                id,
                title,
                content,
                statusCode,
                addTime,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MessageListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)

        writer.name("add_time")
        intAdapter.toJson(writer, value.addTime)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MessageListModel").append(")")
    }
}
