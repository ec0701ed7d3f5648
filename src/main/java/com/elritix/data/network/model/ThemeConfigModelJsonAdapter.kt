/*
 * Converts between JSON objects and ThemeConfigModel with Moshi, mapping snake_case keys such as
 * background_type and image_url onto the model's five constructor arguments. fromJson reads each
 * recognised key into a local variable and clears one bit per field in a mask. When every field
 * was seen it calls the primary constructor directly; otherwise it calls the Kotlin
 * default-argument constructor through reflection and caches it in constructorRef. toJson writes
 * all five keys for any non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThemeConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeConfigModel>() {
    /**
     * selectName returns the position of a key in this list, so the order must match branches 0 to
     * 4 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "title", "background_type", "start_time", "end_time", "image_url"
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )
    /**
     * The last argument only labels the field in error messages; the JSON key actually read is
     * background_type.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "type"
    )
    private val longAdapter = moshi.adapter<Long>(
        Long::class.java, emptySet(), "startTime"
    )

    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        var title: String? = null
        var type: Int? = 0
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // Starts with every bit set, and bit n is cleared when the nth field is read, so any bit
        // still set tells the default constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a present key throws a JsonDataException naming
                    // both property and key rather than falling back to a default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "background_type", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "start_time", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime", "end_time", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image_url", reader
                    )
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Keys not in options give -1; both the name and its value are skipped, so
                    // extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five keys appeared; for example
        // only title and image_url gives -1 and ~1 and ~16 = -18, which takes the else branch.
        if (mask == -32) {
            // All parameters are present
            @Suppress("UNCHECKED_CAST")
            return ThemeConfigModel(
                title as String,
                type!!,
                startTime!!,
                endTime!!,
                image as String
            )
        } else {
            // The parameter list mirrors the synthetic default-argument constructor: the five
            // fields, then the int mask, then the marker type.
            val localConstructor: Constructor<ThemeConfigModel> = constructorRef ?: ThemeConfigModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Fields never read are passed as their placeholder locals and replaced by defaults
            // wherever their mask bit is set; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                title,
                type,
                startTime,
                endTime,
                image,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThemeConfigModel?) {
        // Nulls are rejected here, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order under the same names fromJson reads, so output parses
        // back into an equal model.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ThemeConfigModel)"
    }
}
