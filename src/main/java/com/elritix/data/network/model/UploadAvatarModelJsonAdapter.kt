/*
 * Converts UploadAvatarModel to and from a JSON object keyed code, desc and data, using a Moshi
 * adapter for each value. fromJson tracks the keys it has seen in a bitmask. When all three are
 * present it calls the plain constructor; otherwise the Kotlin defaults constructor, cached in
 * constructorRef, fills in the absent ones. toJson always writes all three keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UploadAvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAvatarModel>() {
    /**
     * Positions here are the indices selectName returns to the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    private val nullableAvatarDataModelAdapter: JsonAdapter<AvatarDataModel?> =
            moshi.adapter(AvatarDataModel::class.java, emptySet(), "avatarUrl")

    override fun toString(): String = "GeneratedJsonAdapter(UploadAvatarModel)"

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        // The 0 is only a placeholder: if the key is absent, its mask bit stays set and the
        // constructor ignores the passed value.
        var code: Int? = 0
        reader.beginObject()
        var desc: String? = null
        var data: AvatarDataModel? = null
        // Starts with all bits set, and reading code, desc and data clears bits 0, 1 and 2. A body
        // with only code leaves 0xfffffffe, so desc and data get their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // An explicit JSON null for code or desc fails here rather than falling back
                    // to a default.
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // There is no null check here, so data may be null. An explicit null still
                    // clears the bit, so the null is kept over the default.
                    data = nullableAvatarDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be called directly
        return if (mask0 == 0xfffffff8.toInt()) {
            UploadAvatarModel(code as Int, desc as String, data)
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val constructorRef = this.constructorRef
                    ?: UploadAvatarModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, AvatarDataModel::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and mask0 tells the
            // constructor which passed values to replace.
            constructorRef.newInstance(code, desc, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UploadAvatarModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code); writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Resolved on the first partial object and then reused; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null
}
