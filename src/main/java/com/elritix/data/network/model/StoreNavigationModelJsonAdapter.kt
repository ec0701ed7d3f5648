/*
 * Converts StoreNavigationModel to and from a JSON object with five string names. fromJson reads
 * the names in any order and records which ones arrived in a bit mask. When all five are present
 * it calls the primary constructor; otherwise it calls a reflected constructor that also receives
 * the mask. toJson writes every property back under its JSON name. The name table and the string
 * adapter are built once per adapter instance, and the constructor is cached the first time it is
 * needed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StoreNavigationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreNavigationModel>() {
    /**
     * Index order here matches the when branches in fromJson: title is 0 and action is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "url", "icon", "app_link", "action")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var appLink: String? = null
        var action: String? = null
        // Every bit starts set, and each name read clears its own bit, from bit 0 for title to bit
        // 4 for action, so a bit still set marks a missing name.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value; its bit is already clear, so the mask
            // does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default.
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("icon", "icon",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("appLink",
                            "app_link", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("action",
                            "action", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // -32 is 0xFFFFFFE0, the value with exactly the five low bits cleared, so every name was
        // read and the non-null assertions below hold.
        if (mask0 == -32) {
            return StoreNavigationModel(
                    title = title!!,
                    url = url!!,
                    icon = icon!!,
                    appLink = appLink!!,
                    action = action!!
            )
        } else {
            // Example: if only title and url arrived, mask0 is -4, so bits 2 to 4 stay set and
            // tell Kotlin's defaults constructor to take icon, appLink and action from their
            // defaults; the trailing null fills the marker parameter.
            val localConstructor: Constructor<StoreNavigationModel> =
                    this.constructorRef ?:
                    StoreNavigationModel::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    title,
                    url,
                    icon,
                    appLink,
                    action,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreNavigationModel?) {
        // Null values are rejected with IllegalArgumentException, and wrapping with nullSafe() is
        // the way to allow them.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StoreNavigationModel").append(')')
    }
}
