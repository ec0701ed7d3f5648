/*
 * Converts ChannelModel to and from JSON with Moshi. Keys absent from the input fall back to the
 * data class defaults through a mask passed to its defaults constructor, while a key present with
 * a JSON null fails. Strings go through one shared String adapter and channel_id through an Int
 * adapter. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "channel_id", "channel_name", "img")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appLink")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "channelId")

    @Volatile
    private var constructorRef: Constructor<ChannelModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelModel)"

    override fun fromJson(reader: JsonReader): ChannelModel {
        var appLink: String? = null
        // The 0 only gives the boxed local a starting value. When channel_id is missing, its set
        // mask bit makes the constructor ignore this value and use the declared default.
        var channelId: Int? = 0
        var channelName: String? = null
        var img: String? = null
        // Bits 0 to 3 stand for app_link, channel_id, channel_name and img, in options order. For
        // input holding only img, the mask ends as 0xfffffff7, so the first three properties keep
        // their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value throws a JsonDataException naming
                    // both the property and the JSON key, unlike a missing key, which takes the
                    // default.
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName", "channel_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: ChannelModel::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(appLink, channelId, channelName, img, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChannelModel?) {
        // Writing a null ChannelModel needs the adapter wrapped with nullSafe; called directly,
        // this throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.name("channel_id")
        intAdapter.toJson(writer, value_.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }
}
