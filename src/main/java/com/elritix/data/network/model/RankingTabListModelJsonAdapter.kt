/*
 * Reads and writes RankingTabListModel as JSON for Moshi. fromJson tracks whether "list" appeared
 * with a single mask bit. It uses the normal constructor when the key is present. Otherwise it
 * calls the cached synthetic default-argument constructor, which yields an empty list. toJson
 * always writes the "list" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTabListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabListModel>() {
    /**
     * The only known key, so selectName returns 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankingTabModel::class.java
            ), setOf(), "list"
        )

    /**
     * Looked up by reflection only when "list" is missing, then kept for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        var list: List<RankingTabModel>? = null
        // Bit 0 set means the list should take its default; reading "list" clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfRankingTabModelAdapter.fromJson(reader)
                    if (list == null) {
                        // A JSON null for "list" throws rather than becoming an empty list.
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is 0xfffffffe, so this branch runs exactly when "list" was read.
        return if (mask0 == 0xfffffffe.toInt()) {
// All parameters are present
            RankingTabListModel(
                list = list as List<RankingTabModel>
            )
        } else {
            // The parameter types match the compiler-made constructor: the list, the int mask and
            // the marker class.
            val localConstructor: Constructor<RankingTabListModel> =
                this.constructorRef ?:
                    RankingTabListModel::class.java.getDeclaredConstructor(
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // Here the mask is still -1, so the list is null and the constructor substitutes
            // emptyList().
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) {
        if (value == null) {
            // Null values are refused; nullSafe() adds null support.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankingTabModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RankingTabListModel")
            .append(')')
    }
}
