/*
 * Reads and writes a PrivilegeModel as a JSON object with the keys image_url, name and intro, all
 * strings. fromJson clears one bit of mask0 for each key it reads. When the object ends, that mask
 * picks either the plain constructor or a reflective one, which is looked up once and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [PrivilegeModel].
 * ```
 */
class PrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeModel>() {
    /**
     * selectName returns a name's position in this list, so the numbered branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "intro")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        reader.beginObject()

        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // Starts with every bit set. Reading image_url, name or intro clears 0x1, 0x2 or 0x4. A
        // key given as null throws rather than counting as absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw JsonUtil.unexpectedNull("imageUrl", "image_url", reader)
                    } else {
                        mask0 = mask0 and 0x1.inv()
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    } else {
                        mask0 = mask0 and 0x2.inv()
                    }
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw JsonUtil.unexpectedNull("intro", "intro", reader)
                    } else {
                        mask0 = mask0 and 0x4.inv()
                    }
                }
            }
        }
        reader.endObject()
        // With all three keys read, mask0 is -1 with its low three bits cleared, which is
        // 0xfffffff8, so every local is non-null and the casts hold. If only intro is missing,
        // mask0 is 0xfffffffc and the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            PrivilegeModel (
                imageUrl as String,
                name as String,
                intro as String
            )
        } else {
            // The constructor looked up here takes the three strings, then the mask whose
            // still-set bits name the absent properties, then a marker argument passed as null.
            // Absent values arrive as null.
            val localConstructor: Constructor<PrivilegeModel> = constructorRef
                    ?: PrivilegeModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                imageUrl,
                name,
                intro,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null
    override fun toJson(writer: JsonWriter, value: PrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrivilegeModel)"
    }
}
