/*
 * Maps StoreCategoryModel to and from a JSON object keyed by name, target_class_id, image_url and
 * class_type. fromJson streams over the keys, decodes each through the string or int delegate and
 * clears one mask bit per key. The mask then picks between the primary constructor and a cached
 * reflective defaults constructor. toJson writes all four keys back in a fixed order under their
 * JSON names, not the Kotlin property names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {

    /**
     * The index 0 to 3 that selectName returns selects the branch in fromJson, and the mask bit it
     * clears is 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id", "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * class_type is the only int field, and it is the only one that uses this delegate.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        var type: Int? = 0
        // -1 has every bit set. Reading all four keys leaves ...11110000, which is -16.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "target_class_id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "image_url", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "class_type", reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader on the next key, even when the unknown
                    // value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly.
        return if (mask == -16) {
            StoreCategoryModel(
                name = name as String,
                id = id as String,
                cover = cover as String,
                type = type!!
            )
        } else {
            // With a key missing, the defaults constructor receives the four values, the mask and
            // a null marker, and each parameter whose bit is still set takes StoreCategoryModel's
            // declared default. Example: JSON with only name leaves mask -2, so id and cover
            // become empty strings and type becomes 0.
            @Suppress("UNCHECKED_CAST")
            val componentConstructor = constructorRef ?: StoreCategoryModel::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            componentConstructor.newInstance(name, id, cover, type, mask, null)
        }
    }

    /**
     * A null value throws, so callers that need JSON null must wrap the adapter with nullSafe().
     * Defaults are written like any other value.
     */
    override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)

        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreCategoryModel)"
}
