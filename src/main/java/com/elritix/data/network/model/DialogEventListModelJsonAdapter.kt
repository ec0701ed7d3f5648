/*
 * Converts DialogEventListModel to and from JSON. The name is decoded directly, and the eventList
 * array goes to a list adapter that Moshi builds for the List of DialogEventModel type. fromJson
 * skips unrecognized keys and replaces absent ones with an empty name or an empty list; toJson
 * writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class DialogEventListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogEventListModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(DialogEventListModel)"

    private val options: JsonReader.Options =
        JsonReader.Options.of("name","eventList")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    /**
     * The parameterized List type lets Moshi pick an element adapter for DialogEventModel, so each
     * array element is decoded by that adapter.
     */
    private val listOfDialogEventModelAdapter:JsonAdapter<List<DialogEventModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DialogEventModel::class.java
            ), emptySet(), "eventList"
        )

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        var name: String? = null
        var eventList: List<DialogEventModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                // An explicit null for eventList throws, but an empty array gives an empty list.
                1 -> eventList = listOfDialogEventModelAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "eventList",
                        "eventList",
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
        // For example, {"name":"x"} yields name x with no events.
        return DialogEventListModel(
            name = name ?: "",
            eventList = eventList ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: DialogEventListModel?) {
        // Null input is refused unless the adapter is wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("eventList")
        listOfDialogEventModelAdapter.toJson(writer, value.eventList)
        writer.endObject()
    }
}
