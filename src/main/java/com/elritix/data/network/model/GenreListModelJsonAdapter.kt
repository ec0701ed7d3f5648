/*
 * Reads and writes GenreListModel as a JSON object with the keys name, target_class_id, class_type
 * and image_url. fromJson clears one mask bit for each key it finds and skips any other key. If
 * every key appeared, it builds the object with the plain constructor. Otherwise it hands the mask
 * to a cached reflective constructor, which takes the declared defaults ("" or 0) for the missing
 * properties. toJson always writes the four keys, taking each value from the model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListModel>() {
    /**
     * Indices come from this order: 0 name, 1 target_class_id, 2 class_type, 3 image_url;
     * selectName returns -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The same Int adapter serves target_class_id and class_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "targetClassId")

    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null

    override fun fromJson(reader: JsonReader): GenreListModel {
        reader.beginObject()
        var name: String? = null
        // Starting values only; the defaults constructor replaces any property whose mask bit is
        // still set with its declared default of 0.
        var targetClassId: Int? = 0
        var classType: Int? = targetClassId
        var imageUrl: String? = null

        // All bits start set; each key that appears clears its own bit, from bit 0 for name to bit
        // 3 for image_url.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under any known key throws a JsonDataException rather than using
                    // the default, so absent and null are treated differently.
                    name = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name",
                                    reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    targetClassId = intAdapter.fromJson(reader)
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
            GenreListModel(name as String, targetClassId as Int, classType as Int, imageUrl as String)
        } else {
            // Matches the synthetic Kotlin constructor (String, int, int, String, int mask,
            // marker). If the parameter types change, this lookup must change with them.
            val localConstructor: Constructor<GenreListModel>? = constructorRef
                    ?: GenreListModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For an empty object, mask stays -1 and all four defaults apply: "", 0, 0 and "".
            localConstructor!!.newInstance(name, targetClassId, classType, imageUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GenreListModel?) {
        // Throws instead of writing null; nullSafe() is the way to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreListModel)"
}
