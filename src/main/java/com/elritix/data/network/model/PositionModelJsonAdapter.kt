/*
 * Converts PositionModel to and from a JSON object with the keys "list" and "position". Parsing
 * starts from the model defaults, replaces whichever keys appear and skips any others. Writing
 * always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class PositionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "position")

    /**
     * The parameterized List<PointWallModel> type makes Moshi decode each element with whatever
     * adapter it holds for PointWallModel.
     */
    private val listOfPointWallModelAdapter: JsonAdapter<List<PointWallModel>> =
        moshi.adapter<List<PointWallModel>>(Types.newParameterizedType(List::class.java,
            PointWallModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "position")

    /**
     * Reads one object. Missing keys leave list empty and position 0. An explicit null for either
     * key throws instead of using the default.
     */
    override fun fromJson(reader: JsonReader): PositionModel {
        var list: List<PointWallModel> = listOf()
        var position: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "list" and 1 is "position", following the order in options.
            when (reader.selectName(this.options)) {
                0 -> list = listOfPointWallModelAdapter.fromJson(reader)
                    ?: throw unexpectedNull("list",
                    "list", reader)
                1 -> position = intAdapter.fromJson(reader) ?: throw unexpectedNull("position",
                    "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name was already consumed by skipName, so only its value
                    // remains to be skipped here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"position":3} as input, this returns an empty list and position 3.
        return PositionModel(list = list, position = position)
    }

    override fun toJson(writer: JsonWriter, value: PositionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPointWallModelAdapter.toJson(writer, value.list)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PositionModel)"
    }
}
