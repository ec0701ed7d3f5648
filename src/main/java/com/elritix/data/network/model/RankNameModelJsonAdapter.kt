/*
 * Converts RankNameModel to and from JSON, using one shared String adapter for its four keys.
 * fromJson records the keys it has seen in a bit mask and uses the normal constructor only when
 * all four were present. Otherwise the reflected Kotlin defaults constructor, cached in
 * constructorRef, fills the missing properties with empty strings. toJson writes all four keys in
 * a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class RankNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankNameModel>() {

    /**
     * Index order must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "name", "icon_url", "icon_url_active")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null

    override fun fromJson(reader: JsonReader): RankNameModel? {
        var type: String? = null
        var name: String? = null
        var rankingIcon: String? = null
        var rankingIconActive: String? = null
        // Bits 0 to 3 are cleared as type, name, icon_url and icon_url_active are read. A bit
        // still set marks a property that takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for any key here throws rather than defaulting. A duplicate key
                    // overwrites the earlier value, and unknown keys are skipped below.
                    type = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    rankingIcon = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull("rankingIcon", "icon_url", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    rankingIconActive = this.stringAdapter.fromJson(
                        reader
                    ) ?: throw JsonUtil.unexpectedNull(
                        "rankingIconActive",
                        "icon_url_active",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones.
        return if (mask == -16) {
            // -16 is -1 with the low four bits cleared, so all four strings were read non-null and
            // the casts hold.
            RankNameModel(
                type as String,
                name as String,
                rankingIcon as String,
                rankingIconActive as String
            )
        } else {
            // The signature is the four String parameters, then the Int mask, then the marker
            // type, which is passed null below.
            val localConstructor: Constructor<RankNameModel> = this.constructorRef
                ?: RankNameModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: if only type and name are present, mask = -1 and ~1 and ~2 = -4, so
            // rankingIcon and rankingIconActive become empty strings.
            localConstructor.newInstance(type, name, rankingIcon, rankingIconActive, mask, null)
        }
    }

    /**
     * A null value_ throws; wrap the adapter in nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RankNameModel?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("icon_url")
        this.stringAdapter.toJson(writer, value.rankingIcon)
        writer.name("icon_url_active")
        this.stringAdapter.toJson(writer, value.rankingIconActive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankNameModel)"
}
