/*
 * Reads and writes RankingSelectModel as JSON for Moshi. No property has a default, so fromJson
 * keeps each one in a nullable local while it scans the object's keys. After the object closes, it
 * calls the constructor directly and throws for any key that never appeared. toJson writes the
 * three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankingSelectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingSelectModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data_type", "rank_id", "rank_title")

    /**
     * This one adapter decodes and encodes both "data_type" and "rank_id".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "dataType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "rankTitle")

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        var dataType: Int? = null
        var rankId: Int? = null
        var rankTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Results follow the options order: 0 is data_type, 1 is rank_id, 2 is rank_title, and
            // -1 is an unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataType = intAdapter.fromJson(reader)
                    if (dataType == null) {
                        // An explicit null fails immediately, naming both the Kotlin property and
                        // the JSON key.
                        throw Util.unexpectedNull("dataType", "data_type", reader)
                    }
                }
                1 -> {
                    rankId = intAdapter.fromJson(reader)
                    if (rankId == null) {
                        throw Util.unexpectedNull("rankId", "rank_id", reader)
                    }
                }
                2 -> {
                    rankTitle = stringAdapter.fromJson(reader)
                    if (rankTitle == null) {
                        throw Util.unexpectedNull("rankTitle", "rank_title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a key repeated in the input keeps its last
        // value, and a missing key throws missingProperty.
        return RankingSelectModel(
            dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
            rankId = rankId ?: throw Util.missingProperty("rankId", "rank_id", reader),
            rankTitle = rankTitle ?: throw Util.missingProperty("rankTitle", "rank_title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingSelectModel?) {
        if (value == null) {
            // Null input is refused; nullSafe() wraps the adapter for nullable use.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value.rankTitle)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(RankingSelectModel)".
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"RankingSelectModel"})"
}
