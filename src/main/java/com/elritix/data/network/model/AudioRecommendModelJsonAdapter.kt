/*
 * Reads and writes AudioRecommendModel with Moshi, using the same scheme as the detail adapter.
 * fromJson matches names against a four-entry options table, and each read clears one bit of
 * mask0. A full set of keys uses the plain constructor; a partial set goes through the cached
 * default-argument constructor. toJson writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "DEPRECATION")
class AudioRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioRecommendModel>() {
    @Volatile
    private var constructorRef: Constructor<AudioRecommendModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data", "limit_time", "type", "pos_id")
    private val listOfBookModelAdapter = moshi.adapter<List<BookModel>>(
        Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books"
    )
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "limitTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AudioRecommendModel {
        var books: List<BookModel>? = null
        // Primitive locals start at 0 so they can be passed straight to the constructor; only
        // books needs !! because it starts null.
        var limitTime = 0L
        var type = 0
        var posId = 0
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("books", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    limitTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // type and pos_id share the same Int adapter.
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is all ones with the low four bits cleared, meaning data, limit_time, type and
        // pos_id were all read.
        if (mask0 == -16) {
            return AudioRecommendModel(
                books = books!!,
                limitTime = limitTime,
                type = type,
                posId = posId
            )
        } else {
            // The four properties, with limitTime as a primitive long, followed by the Int mask
            // and the default-constructor marker.
            val localConstructor: Constructor<AudioRecommendModel> = this.constructorRef
                ?: AudioRecommendModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For a body holding only data, clearing bit 0x1 from -1 gives -2, so limitTime, type
            // and posId take their zero defaults. books is null here only when its bit is still
            // set, in which case it is replaced by the default.
            return localConstructor.newInstance(books, limitTime, type, posId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioRecommendModel?) {
        // Writing a null model throws; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioRecommendModel)"
    }
}
