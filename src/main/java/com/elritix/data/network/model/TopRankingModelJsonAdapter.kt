/*
 * Converts JSON objects to and from TopRankingModel, mapping the list key onto the data property
 * and handing book parsing to a Moshi adapter for List<RankBookModel>. fromJson records which of
 * the three keys appeared in a bit mask. When all appeared it calls the constructor directly;
 * otherwise it calls the reflective default-argument constructor so the model's empty defaults
 * apply. toJson writes all three keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopRankingModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopRankingModel>() {
    /**
     * The order gives the indexes 0 to 2 that fromJson switches on.
     */
    private val options = JsonReader.Options.of(
        "type", "name", "list"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "type"
    )
    /**
     * The parameterized type lets Moshi resolve an element adapter for each RankBookModel in the
     * list.
     */
    private val listOfRankBookModelAdapter = moshi.adapter<List<RankBookModel>>(
        Types.newParameterizedType(List::class.java, RankBookModel::class.java), emptySet(), "data"
    )

    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    override fun fromJson(reader: JsonReader): TopRankingModel {
        var type: String? = null
        var name: String? = null
        var data: List<RankBookModel>? = null
        // A cleared bit n marks field n as read; any bit left set asks the default constructor for
        // that field's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null for list throws instead of becoming emptyList().
                    data = listOfRankBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "list", reader
                    )
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are clear; for example JSON with only name gives -1 and ~2 = -3, so
        // type and data take their defaults.
        if (mask == -8) {
            // All parameters are present
            @Suppress("UNCHECKED_CAST") return TopRankingModel(
                type as String, name as String, data as List<RankBookModel>
            )
        } else {
            // The signature is the three fields, the int mask and the marker; List::class.java is
            // used because the element type is erased at runtime.
            val localConstructor: Constructor<TopRankingModel> = constructorRef ?: TopRankingModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Unread fields arrive as null and are replaced by defaults because their mask bits
            // are set.
            return localConstructor.newInstance(
                type, name, data, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopRankingModel?) {
        // Nulls are rejected, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopRankingModel)"
    }
}
