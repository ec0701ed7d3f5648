/*
 * Converts SearchHotModel to and from a JSON object with one key, words, a list of strings.
 * fromJson records in mask0 whether words appeared and builds the model through its defaults
 * constructor, which is looked up by reflection once and kept in constructorRef; toJson always
 * writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotModel>() {
    /**
     * selectName returns a name's index in this list, so branch 0 in fromJson stands for words.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "words")

    /**
     * The first fromJson calls that run at the same time may each look the constructor up; the
     * later write just stores the same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchHotModel)"

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var words: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for words throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier list.
                    words = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words", "words", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: SearchHotModel::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // words is still null only when the key was absent, and then bit 0 is still set, so that
        // null is never used.
        return localConstructor.newInstance(words, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value_.words)
        writer.endObject()
    }
}
