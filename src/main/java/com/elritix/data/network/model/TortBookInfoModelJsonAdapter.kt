/*
 * Converts between TortBookInfoModel and a JSON object with four string keys, all handled by one
 * shared String adapter. fromJson reads keys in any order, clears one mask bit per key, and skips
 * unknown ones. If all four arrive it calls the plain constructor. If any are missing it uses a
 * reflectively found constructor that takes the mask, cached in constructorRef, which substitutes
 * "" for each absent field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class TortBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TortBookInfoModel>() {

    /**
     * The indexes must line up with the when branches: title 0, intro 1, type 2, url 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "intro",
            "type",
            "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "title")

    /**
     * Filled on the first object that lacks a key and reused after that; volatile so threads share
     * the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<TortBookInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TortBookInfoModel"})"

    override fun fromJson(reader: JsonReader): TortBookInfoModel {
        var title: String? = null
        var intro: String? = null
        var type: String? = null
        var url: String? = null
        // Bits 1, 2, 4 and 8 stand for title, intro, type and url. A cleared bit means the key was
        // present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws instead of defaulting to "".
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title",
                            "title", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("intro",
                            "intro", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type",
                            "type", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("url",
                            "url", reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes before skipValue because an unmatched name is still unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, so all four keys were seen and each
        // cast holds.
        if (mask == 0xfffffff0.toInt()) {
            return TortBookInfoModel(
                    title as String,
                    intro as String,
                    type as String,
                    url as String
            )
        } else {
            // Example: only title and url present gives a mask of -1 & ~1 & ~8 = 0xfffffff6. Bits
            // 2 and 4 are still set, so intro and type become "".
            val localConstructor: Constructor<TortBookInfoModel> = this.constructorRef ?:
            TortBookInfoModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent fields are passed as null; their set bits make the constructor ignore those
            // nulls. The last null is the marker.
            return localConstructor.newInstance(
                    title,
                    intro,
                    type,
                    url,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TortBookInfoModel?): Unit {
        // Writing null requires a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four keys in a fixed order, whatever their values.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
