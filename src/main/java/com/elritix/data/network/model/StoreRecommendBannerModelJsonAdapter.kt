/*
 * Reads and writes StoreRecommendBannerModel as a JSON object of nine string names. fromJson walks
 * the object once, storing each recognised value and clearing that name's bit in a mask.
 * Afterwards the mask picks the constructor: the primary one only when all nine names arrived, and
 * otherwise a reflected one that fills the rest with the model's empty-string defaults. toJson
 * always writes all nine names in a fixed order. The name table, the single string adapter and the
 * cached constructor are shared by every call on one adapter instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StoreRecommendBannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreRecommendBannerModel>() {
    /**
     * Positions in this table are the indexes returned by selectName, from id at 0 to group_id at
     * 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "data_type", "title", "desc", "app_link", "img", "pop_position", "event_id",
            "group_id")

    /**
     * One String adapter serves all nine properties, since each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        var id: String? = null
        var dataType: String? = null
        var title: String? = null
        var desc: String? = null
        var appLink: String? = null
        var img: String? = null
        var popPosition: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // Starts with all 32 bits set; bit n is cleared when the name at index n in options is
        // read, so bits 0 to 8 track the nine properties.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options are skipped along with their values, and a repeated known name
            // replaces the stored value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any name throws a JsonDataException that names the property
                    // and its JSON name, even though the model has a default for it.
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dataType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dataType",
                            "data_type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("appLink",
                            "app_link", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    img = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("popPosition",
                            "pop_position", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("eventId",
                            "event_id", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("groupId",
                            "group_id", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // -512 is 0xFFFFFE00, the mask with bits 0 to 8 cleared, which happens only when all nine
        // names were read, so every local is non-null.
        if (mask0 == -512) {
            return StoreRecommendBannerModel(
                    id = id!!,
                    dataType = dataType!!,
                    title = title!!,
                    desc = desc!!,
                    appLink = appLink!!,
                    img = img!!,
                    popPosition = popPosition!!,
                    eventId = eventId!!,
                    groupId = groupId!!
            )
        } else {
            // Example: a body holding only id and title leaves mask0 at -6 (bits 0 and 2 cleared),
            // so the other seven properties take their default empty string through this
            // constructor.
            val localConstructor: Constructor<StoreRecommendBannerModel> =
                    this.constructorRef ?:
                    StoreRecommendBannerModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The argument order must match the parameter types above: nine strings, then the
            // mask, then null for the marker parameter.
            return localConstructor.newInstance(
                    id,
                    dataType,
                    title,
                    desc,
                    appLink,
                    img,
                    popPosition,
                    eventId,
                    groupId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreRecommendBannerModel?) {
        // Throws IllegalArgumentException on null; writing nulls requires wrapping the adapter
        // with nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("data_type")
        stringAdapter.toJson(writer, value.dataType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("StoreRecommendBannerModel").append(')')
    }
}
