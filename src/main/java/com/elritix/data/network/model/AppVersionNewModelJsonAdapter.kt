/*
 * Converts AppVersionNewModel to and from JSON objects with Moshi, decoding each known key through
 * a shared String or Int adapter. fromJson clears one bit of a mask per key it reads. When all
 * eight keys appear it calls the primary constructor; otherwise it hands the mask to Kotlin's
 * default-argument constructor, looked up by reflection once and cached, so missing keys take the
 * data class defaults. toJson writes all eight keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AppVersionNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionNewModel>() {
    /**
     * selectName returns indices in this order, so the when branches 0..7 and the mask bits
     * 0x1..0x80 must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url",
        "forced_update", "site_name", "title", "update_version", "version", "version_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "forcedUpdate")

    /**
     * Filled lazily on the first input with a missing key; concurrent first calls may each look it
     * up and store it, and every lookup gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AppVersionNewModel>? = null

    override fun fromJson(reader: JsonReader): AppVersionNewModel {
        // Starts with every bit set; bit n is cleared when option n is read, so any bit still set
        // later tells the constructor to use that property's default.
        var _mask = -1
        var content_: String? = null
        var downloadUrl_: String? = null
        // Placeholder only: if the key is missing, this 0 is replaced by the declared default
        // through the mask.
        var forcedUpdate_: Int = 0
        var siteName_: String? = null
        var title_: String? = null
        var updateVersion_: Int = 0
        var version_: String? = null
        var versionCode_: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails through Util.unexpectedNull rather than falling back
                    // to the default; the same holds for the other seven keys.
                    content_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    downloadUrl_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("downloadUrl", "download_url", reader)
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    forcedUpdate_ = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("forcedUpdate", "forced_update", reader)
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    siteName_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("siteName", "site_name", reader)
                    _mask = _mask and 0x8.inv()
                }
                4 -> {
                    title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    updateVersion_ = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("updateVersion", "update_version", reader)
                    _mask = _mask and 0x20.inv()
                }
                6 -> {
                    version_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                    _mask = _mask and 0x40.inv()
                }
                7 -> {
                    versionCode_ = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("versionCode", "version_code", reader)
                    _mask = _mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Eight keys clear the low eight bits, leaving 0xFFFFFF00, and then every string local is
        // non-null, so the casts below hold. A body with only content and version leaves
        // 0xFFFFFFBE and takes the reflective branch.
        if (_mask == 0xFFFFFF00.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return AppVersionNewModel(
                content = content_ as String,
                downloadUrl = downloadUrl_ as String,
                forcedUpdate = forcedUpdate_,
                siteName = siteName_ as String,
                title = title_ as String,
                updateVersion = updateVersion_,
                version = version_ as String,
                versionCode = versionCode_
            )
        } else {
            // Lookup the constructor
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The signature is the eight properties in declaration order, then the Int mask
                // and the marker type that Kotlin adds to constructors with default values.
                localConstructorRef = AppVersionNewModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // The trailing null fills the marker parameter. With mask 0xFFFFFFBE, content and
            // version keep their parsed values while the other six properties get "" or 0.
            return localConstructorRef!!.newInstance(content_, downloadUrl_, forcedUpdate_,
                siteName_, title_, updateVersion_, version_, versionCode_, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersionNewModel?) {
        // Null is rejected rather than written as JSON null, so callers with nullable values need
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including ones that still hold defaults, so the output always has
        // all eight keys.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("download_url")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("forced_update")
        intAdapter.toJson(writer, value.forcedUpdate)
        writer.name("site_name")
        stringAdapter.toJson(writer, value.siteName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("update_version")
        intAdapter.toJson(writer, value.updateVersion)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }

    /**
     * 46 is only the initial capacity; the resulting string is 40 characters.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AppVersionNewModel").append(')') }
}
