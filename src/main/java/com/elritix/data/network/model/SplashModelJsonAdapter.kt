/*
 * Converts SplashModel to and from a JSON object with eight keys, title through image. fromJson
 * accepts the keys in any order, sends each value to the shared string or int delegate and records
 * in a bitmask which keys appeared. When every key is present the primary constructor is called;
 * otherwise a cached reflective call to the defaults constructor fills the gaps. toJson writes all
 * eight keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {

    /**
     * The position of each name is the selectName index matched in fromJson, and index n clears
     * mask bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "book_id", "url", "desc", "start_time", "end_time", "image")

    /**
     * One delegate serves all five string fields and another serves all three int fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "bookId"
        )

    /**
     * Cached after the first decode with a missing key. Volatile makes the cached value visible
     * across threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null

    override fun fromJson(reader: JsonReader): SplashModel {
        var title: String? = null
        var type: String? = null
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var startTime: Int? = 0
        var endTime: Int? = 0
        var image: String? = null
        // Bits 0 to 7 track title, type, book_id, url, desc, start_time, end_time and image. A bit
        // is cleared once its key is read, and a duplicate key overwrites the earlier value.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with a JSON null throws the exception from
            // Util.unexpectedNull, which names both the Kotlin property and the JSON key.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly.
        return if (mask == -256) {
            // -1 with the low eight bits cleared is -256, so this branch runs only when all eight
            // keys were read. That guarantees the casts below succeed.
            SplashModel(
                title = title as String,
                type = type as String,
                bookId = bookId as Int,
                url = url as String,
                desc = desc as String,
                startTime = startTime as Int,
                endTime = endTime as Int,
                image = image as String
            )
        } else {
            // Missing keys reach this branch. The defaults constructor takes the eight values, the
            // mask and a null marker, and uses SplashModel's declared default for each parameter
            // whose bit is still set. Example: JSON with only title and url gives mask -1 & ~1 &
            // ~8 = -10, so the other six properties become empty strings or 0.
            @Suppress("UNCHECKED_CAST")
            val componentConstructor = constructorRef ?: SplashModel::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // For keys that were never read, the null strings and zero ints passed here are
            // placeholders, and their set mask bits tell the constructor to replace them.
            componentConstructor.newInstance(title, type, bookId, url, desc, startTime, endTime, image, mask, null)
        }
    }

    /**
     * Every property is written, defaults included, so an object decoded from JSON with missing
     * keys is written back with all eight keys. A null value throws, so callers that need JSON
     * null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)

        writer.name("end_time")
        intAdapter.toJson(writer, value.endTime)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SplashModel)"
}
