/*
 * Converts GenreModel to and from a JSON object with the keys name, target_class_id, class_type
 * and image_url. Three keys use the string adapter and only class_type uses the int adapter.
 * fromJson tracks the keys it has seen as cleared bits in a mask. It uses the direct constructor
 * when all four keys appeared; otherwise it uses a cached reflective constructor that fills
 * defaults for the missing properties. toJson writes every property under its JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GenreModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreModel>() {
    /**
     * selectName maps these names to 0 through 3 in this order, and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    /**
     * The string adapter handles name, target_class_id and image_url, so here target_class_id is
     * read as a string, not an int.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "classType")

    /**
     * Looked up on the first call that finds a key missing, then reused; a race at first use only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null

    override fun fromJson(reader: JsonReader): GenreModel {
        reader.beginObject()
        var name: String? = null
        var targetClassId: String? = null
        // Placeholder value; it is passed on only when class_type is present or when its mask bit
        // tells the constructor to ignore it.
        var classType: Int? = 0
        var imageUrl: String? = null

        // Bits 0 to 3 stand for name, target_class_id, class_type and image_url; each key that
        // appears clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name",
                                    reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // Null under target_class_id throws a JsonDataException like the other keys; a
                    // later duplicate key replaces this value.
                    targetClassId = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("targetClassId",
                                    "target_class_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("classType",
                                    "class_type", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("imageUrl",
                                    "image_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // All properties present: call the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask == 0xfffffff0.toInt()) {
            GenreModel(name as String, targetClassId as String, classType as Int, imageUrl as String)
        } else {
            // The lookup must list the parameters exactly as the synthetic constructor declares
            // them: String, String, int, String, then the int mask and the marker.
            val localConstructor: Constructor<GenreModel>? = constructorRef
                    ?: GenreModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor!!.newInstance(name, targetClassId, classType, imageUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        // Only non-null values are written; wrap the adapter in nullSafe() if nulls must go
        // through.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"
}
