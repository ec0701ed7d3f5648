/*
 * Converts PopupActModel to and from JSON by hand, one JSON key per constructor field. Both
 * directions use the same key names. Parsing starts every field at the model's default and
 * overwrites only the keys it finds. Writing always emits all eleven keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class PopupActModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActModel>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson. Reordering
     * this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "desc", "image", "url", "start_time", "end_time", "pop_position", "icon",
        "cancel_rect", "confirm_rect")

    /**
     * One Int adapter serves both id and popPosition. The trailing string only labels the field in
     * errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    /**
     * Shared by title, desc, image, url and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "startTime")

    /**
     * Shared by cancelRectF and confirmRectF. The array length is not checked, so an array of any
     * size is kept as read.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter<FloatArray>(FloatArray::class.java, emptySet(), "cancelRectF")

    /**
     * Reads one JSON object and maps each recognised key onto a local variable. Keys missing from
     * the input keep their default. A repeated key overwrites the earlier value. For example,
     * {"id":5,"extra":true} yields id 5, with extra skipped, title "" and both rectangles
     * [0,0,0,0].
     */
    override fun fromJson(reader: JsonReader): PopupActModel {
        // These start values mirror the data class defaults, so an empty object {} builds the same
        // model as calling PopupActModel() with no arguments.
        var id: Int = 0
        var title: String = ""
        var desc: String = ""
        var image: String = ""
        var url: String = ""
        var startTime: Long = 0L
        var endTime: Long = 0L
        var popPosition: Int = 0
        var icon: String = ""
        var cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
        var confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected rather than falling back to the default.
                // unexpectedNull receives the Kotlin property name first and the JSON key second.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                    "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                    "title",
                    reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc",
                    reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image",
                    "image", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                    reader)
                5 -> startTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("startTime",
                    "start_time", reader)
                6 -> endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime",
                    "end_time", reader)
                7 -> popPosition = intAdapter.fromJson(reader) ?: throw unexpectedNull("popPosition",
                    "pop_position", reader)
                8 -> icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon",
                    reader)
                9 -> cancelRectF = floatArrayAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cancelRectF", "cancel_rect", reader)
                10 -> confirmRectF = floatArrayAdapter.fromJson(reader)
                    ?: throw unexpectedNull("confirmRectF", "confirm_rect",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match. skipName must
                    // therefore run before skipValue, or the reader would be left mid-member.
                    reader.skipValue()
                }
            }
        }
        // Must match beginObject. It fails if the reader is not at the end of the object.
        reader.endObject()
        // displayTime is not passed, so every parsed model has displayTime 0L.
        return PopupActModel(id = id, title = title, desc = desc, image = image, url = url, startTime = startTime, endTime = endTime, popPosition = popPosition, icon = icon, cancelRectF = cancelRectF, confirmRectF = confirmRectF)
    }

    /**
     * Writes every field, defaults included, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: PopupActModel?) {
        if (value == null) {
            // A null model cannot be written directly. Nullable values need the adapter's nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.endObject()
    }

    /**
     * Only identifies the adapter in logs and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PopupActModel)"
    }
}
