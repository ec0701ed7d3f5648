/*
 * Reads and writes RankingBookListModel as JSON for Moshi. fromJson reads the object's keys in any
 * order and records which properties appeared as cleared bits in an int mask. When both appear, it
 * calls the plain constructor. When one is absent, it calls Kotlin's synthetic default-argument
 * constructor, which it finds by reflection once and caches. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingBookListModel>() {
    /**
     * Index order here fixes the selectName results: 0 is "list" and 1 is "rank_type_title".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "rank_type_title")

    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankBookModel::class.java
            ), setOf(), "list"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "rankTypeTitle")

    /**
     * Filled lazily on the first partial object and reused afterwards; concurrent first calls may
     * each look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RankingBookListModel>? = null

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        var list: List<RankBookModel>? = null
        // All bits start set, meaning every parameter uses its default; each property read clears
        // its own bit.
        var mask0 = -1
        var rankTypeTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, and their whole values, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfRankBookModelAdapter.fromJson(reader)
                    if (list == null) {
                        // An explicit JSON null is rejected instead of falling back to the
                        // empty-list default.
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader)
                    if (rankTypeTitle == null) {
                        throw Util.unexpectedNull(
                            "rankTypeTitle",
                            "rank_type_title", reader
                        )
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 with bits 0 and 1 off, that is 0xfffffffc; for example, only
        // "list" present leaves 0xfffffffe.
        return if (mask0 == 0xfffffffc.toInt()) {
// All parameters are present
            RankingBookListModel(
                list = list as List<RankBookModel>,
                rankTypeTitle = rankTypeTitle as String
            )
        } else {
            // The synthetic constructor takes the declared parameters, then the mask, then a
            // marker argument.
            val localConstructor: Constructor<RankingBookListModel> =
                this.constructorRef ?:
                    RankingBookListModel::class.java.getDeclaredConstructor(
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // Set mask bits tell the constructor to use defaults, so with mask 0xfffffffe a null
            // rankTypeTitle becomes the empty string; the marker is passed as null.
            localConstructor.newInstance(
                list,
                rankTypeTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingBookListModel?) {
        // Null values are refused here; nullSafe() on the adapter handles them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(RankingBookListModel)"; 47 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RankingBookListModel")
            .append(')')
    }
}
