/*
 * Converts SimpleChapterModel to and from a JSON object of eight keys, several of which differ
 * from the property names: chapter_code is code, words is wordCount and update_time is pubTime.
 * fromJson parses the keys it finds and clears one bit of mask0 for each. It builds the model
 * through its defaults constructor, so absent keys take the declared defaults: 0 for the numbers
 * and an empty title. The constructor is found by reflection once and cached in constructorRef,
 * and toJson writes every key in option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    /**
     * Each name's position is both the index selectName returns and the mask bit its branch
     * clears, so reordering this list alone would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "chapter_code", "sequence", "words", "update_time", "price")

    /**
     * Shared by all seven Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        var id: Int? = 0
        // title starts null because it is a reference parameter; every Int starts at 0 because a
        // primitive parameter cannot receive null through newInstance.
        var title: String? = null
        var vip: Int? = 0
        var code: Int? = 0
        var sequence: Int? = 0
        var wordCount: Int? = 0
        var pubTime: Int? = 0
        var price: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here throws instead of leaving the empty default title.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "chapter_code", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence", "sequence", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "words", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    pubTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubTime", "update_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    // Clears bit 7, the highest bit used, because price is the eighth option.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // An unknown name is still unread after selectName, so it is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: SimpleChapterModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"id":5,"title":"A"} clears bits 0 and 1, so mask0 is 0xfffffffc, or -4, and
        // vip through price take their defaults of 0; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(id, title, vip, code, sequence, wordCount, pubTime, price, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SimpleChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value_.code)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("update_time")
        intAdapter.toJson(writer, value_.pubTime)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
