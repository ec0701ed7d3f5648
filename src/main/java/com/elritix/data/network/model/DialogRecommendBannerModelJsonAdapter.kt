/*
 * Reads and writes DialogRecommendBannerModel as a JSON object for Moshi, in the same way as the
 * event adapter. Keys are matched against a three-entry options table, and each read clears a mask
 * bit. The mask then picks either the direct constructor or the reflective defaults constructor.
 * toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendBannerModel>() {
    /**
     * Index 0 is url, 1 is title and 2 is image_url; these indexes tie each key to its branch and
     * its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Looked up only by the first object that lacks a key, then cached.
     */
    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Only bits 0 to 2 matter; the comparison value 0xfffffff8 is -1 with those three bits
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        // A JSON null for url throws instead of falling back to the empty default.
                        throw JsonUtil.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    imageUrl = this.stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw JsonUtil.unexpectedNull("imageUrl", "image_url", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every cleared bit marks a property read from JSON; when all are cleared no default is needed.
        if (mask == 0xfffffff8.toInt()) {
            // All three keys were read and null-checked, so the casts to String cannot fail.
            return DialogRecommendBannerModel(
                url as String, title as String, imageUrl as String)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = DialogRecommendBannerModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Example: JSON with only url leaves bits 1 and 2 set, so mask is 0xfffffffe, and
            // title and imageUrl get their empty-string defaults in place of the nulls passed.
            val result = localConstructor.newInstance(url,
                title, imageUrl, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendBannerModel?) {
        if (value == null) {
            // Null input is refused; wrap the adapter with nullSafe to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendBannerModel)"
}
