/*
 * Moshi adapter between JSON objects and TopTagModel, reading app_link and tag_name through one
 * shared String adapter. fromJson clears a mask bit for each key it reads. With both keys present
 * it calls the constructor directly; otherwise the cached reflective default-argument constructor
 * fills missing fields with the model's defaults. toJson emits both keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopTagModel>() {
    private val options = JsonReader.Options.of(
        "app_link", "tag_name"
    )
    /**
     * This one adapter serves both fields; the appLink label only names the field in error
     * messages.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "appLink"
    )

    /**
     * Cached once found, so partial payloads do the reflective lookup only the first time.
     */
    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    override fun fromJson(reader: JsonReader): TopTagModel {
        var appLink: String? = null
        var tagName: String? = null
        // Bit 0 tracks app_link and bit 1 tracks tag_name; a bit still set means that field uses
        // its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appLink", "app_link", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here throws rather than yielding the empty-string default.
                    tagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagName", "tag_name", reader
                    )
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unrecognised keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared; for example only tag_name present gives -1 and ~2 =
        // -3, so appLink falls back to its default.
        if (mask == -4) {
            // All parameters are present
            @Suppress("UNCHECKED_CAST") return TopTagModel(
                appLink as String, tagName as String
            )
        } else {
            // The signature matches the synthetic default constructor: both strings, the int mask
            // and the marker type.
            val localConstructor: Constructor<TopTagModel> = constructorRef ?: TopTagModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker slot, and a null appLink or tagName is replaced
            // because its mask bit is set.
            return localConstructor.newInstance(
                appLink, tagName, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopTagModel?) {
        // Nulls are rejected, so callers needing null output must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopTagModel)"
    }
}
