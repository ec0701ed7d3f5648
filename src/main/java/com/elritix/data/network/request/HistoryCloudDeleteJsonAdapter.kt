/*
 * Reads and writes HistoryCloudDelete as a JSON object whose single key, book_id, holds a nullable
 * string array stored in del. fromJson records in markCount whether book_id was seen and picks a
 * constructor from that. toJson writes book_id every time and emits null when del is null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class HistoryCloudDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudDelete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id")
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(JsonUtil.GenericArrayTypeImpl(String::class.java), emptySet(), "del")

    @Volatile
    private var constructorRef: Constructor<HistoryCloudDelete>? = null

    override fun fromJson(reader: JsonReader): HistoryCloudDelete? {
        // Starts with every bit set, and bit 0 stays set when book_id is absent, which tells the
        // constructor to give del its declared default.
        var markCount = -1
        var del: Array<String>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    del = nullableArrayOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor instead of the default.
                    markCount = markCount and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key was seen, -1 with bit 0 cleared is -2, which equals ~1, so the plain
        // constructor is used.
        if (markCount == (1 shl 0).inv()) {
            return HistoryCloudDelete(del = del)
        } else {
            // The synthetic constructor taking (array, mask, marker) is looked up once by
            // reflection and cached, and a mask of -1 tells it to substitute defaults for the
            // flagged parameters.
            val constructorRef = constructorRef
                    ?: HistoryCloudDelete::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(Array<String>::class.java, Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            return constructorRef.newInstance(del, markCount, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudDelete?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        nullableArrayOfStringAdapter.toJson(writer, value.del)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HistoryCloudDelete)"
}
