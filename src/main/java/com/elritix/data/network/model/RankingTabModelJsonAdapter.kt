/*
 * Reads and writes RankingTabModel as JSON for Moshi. fromJson walks the object's keys with
 * selectName and delegates each value to a string, int or list adapter. Every property is
 * required, so each stays in a nullable local until the object closes. A key with an explicit null
 * throws at once. A key that never appeared throws when the constructor arguments are built.
 * toJson writes all five keys in the declared order, and the nested list is handled by the
 * RankingSelectModel list adapter that Moshi supplies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * Array order defines the selectName cases 0 to 4; reordering it requires changing the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon_url",
        "icon_url_active",
        "item",
        "rank_type_id",
        "rank_type_title"
    )

    /**
     * Shared by icon_url, icon_url_active and rank_type_title, not only by iconUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "iconUrl")

    /**
     * Built from the parameterized type List<RankingSelectModel>, so Moshi resolves the element
     * adapter for RankingSelectModel.
     */
    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankingSelectModel::class.java
            ), setOf(), "list"
        )

    /**
     * Decodes rank_type_id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(), "rankTypeId")

    override fun fromJson(reader: JsonReader): RankingTabModel {
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        var rankTypeId: Int? = null
        var rankTypeTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values, so extra server
                    // fields do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                }
                1 -> {
                    iconUrlActive = stringAdapter.fromJson(reader)
                    if (iconUrlActive == null) {
                        throw Util.unexpectedNull("iconUrlActive", "icon_url_active", reader)
                    }
                }
                2 -> {
                    list = listOfRankingSelectModelAdapter.fromJson(reader)
                    if (list == null) {
                        // Error messages pair the property name "list" with the JSON key "item",
                        // because the two names differ.
                        throw Util.unexpectedNull("list", "item", reader)
                    }
                }
                3 -> {
                    rankTypeId = intAdapter.fromJson(reader)
                    if (rankTypeId == null) {
                        throw Util.unexpectedNull("rankTypeId", "rank_type_id", reader)
                    }
                }
                4 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader)
                    if (rankTypeTitle == null) {
                        throw Util.unexpectedNull("rankTypeTitle", "rank_type_title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for a key that never appeared; a key that appears
        // twice keeps its later value.
        return RankingTabModel(
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            iconUrlActive = iconUrlActive ?: throw Util.missingProperty(
                "iconUrlActive",
                "icon_url_active", reader
            ),
            list = list ?: throw Util.missingProperty("list", "item", reader),
            rankTypeId = rankTypeId ?: throw Util.missingProperty(
                "rankTypeId", "rank_type_id",
                reader
            ),
            rankTypeTitle = rankTypeTitle ?: throw Util.missingProperty(
                "rankTypeTitle", "rank_type_title", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingTabModel?) {
        if (value == null) {
            // A null value is rejected; callers must use nullSafe() to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("item")
        // The property list is written back under "item", so the JSON round-trips with the same
        // key.
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_id")
        intAdapter.toJson(writer, value.rankTypeId)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(RankingTabModel)".
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"RankingTabModel"})"
}
