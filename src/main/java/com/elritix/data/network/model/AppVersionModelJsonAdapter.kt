/*
 * Moshi adapter for AppVersionModel. fromJson reads the four known keys in any order and skips the
 * rest. After the object closes, it replaces each absent key with the same default the class
 * declares. An explicit null still throws, so an absent key and a null key behave differently.
 * toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppVersionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "version_code",
        "version",
        "title"
    )

    /**
     * One non-null String adapter serves content, versionName and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "versionCode"
    )

    /**
     * A duplicate key keeps its last value, because each match simply reassigns the local.
     */
    override fun fromJson(reader: JsonReader): AppVersionModel? {
        var content: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "content", "content",
                    reader
                )
                // The key is "version_code", while versionName comes from the separate "version"
                // key below.
                1 -> versionCode = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "versionCode", "version_code",
                    reader
                )
                2 -> versionName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "versionName", "version",
                    reader
                )
                3 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "title", "title",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These fallbacks copy the class defaults, so a change to a default in AppVersionModel has
        // to be made here as well. For example, {"version":"2.1"} gives content "", versionCode 1,
        // versionName "2.1" and title "".
        return AppVersionModel(
            content = content ?: "",
            versionCode = versionCode ?: 1,
            versionName = versionName ?: "",
            title = title ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
        // A null model throws; callers must use nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AppVersionModel" + ")"
    }
}
