/*
 * Converts CouponPopupInfoModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option list, stores decoded values in locals and skips
 * unknown keys. It then builds the model, using empty strings or zero for keys that never
 * appeared. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class CouponPopupInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponPopupInfoModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(CouponPopupInfoModel)"

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "prize_desc", "prize_end_time", "action_name", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "endTime"
    )

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        var title: String? = null
        var desc: String? = null
        // Starts at 0 rather than null, so a missing prize_end_time yields 0, which matches the
        // constructor default.
        var endTime: Int = 0
        var buttonText: String? = null
        var action: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws the exception built by
                // unexpectedNull, naming the property and the JSON key; only an absent key gets a
                // default.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                1 -> desc = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "desc", "prize_desc", reader
                    )
                2 -> endTime = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "endTime",
                        "prize_end_time",
                        reader
                    )
                3 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "buttonText",
                        "action_name",
                        reader
                    )
                4 -> action = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "action",
                        "action",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"title":"Hi"} gives title Hi, empty desc, buttonText and action, and
        // endTime 0.
        return CouponPopupInfoModel(
            title = title ?: "",
            desc = desc ?: "",
            endTime = endTime,
            buttonText = buttonText ?: "",
            action = action ?: "",
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponPopupInfoModel?) {
        // Null input is refused unless the adapter is wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("prize_end_time")
        intAdapter.toJson(writer, value.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
