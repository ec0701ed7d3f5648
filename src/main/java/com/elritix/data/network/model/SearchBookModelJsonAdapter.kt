/*
 * Converts SearchBookModel to and from JSON with Moshi across eleven keys. It uses one Int adapter
 * for the ids, word count and status, one String adapter for the texts, and a nullable ImageModel
 * adapter for the cover. fromJson clears one mask bit per key it reads and hands the mask to the
 * cached defaults constructor, so absent keys take the class's defaults. toJson writes every key
 * in options order. Several property names differ from their JSON keys, for example name from
 * book_name and cover from book_cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    /**
     * A key's position in this list is both its when branch index and its mask bit: book_id is bit
     * 0 and book_cover is bit 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id", "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status", "class_name", "subclass_name", "book_cover")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is the only nullable adapter here: book_cover may be a JSON null, and the cover then
     * becomes null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchBookModel)"

    override fun fromJson(reader: JsonReader): SearchBookModel {
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var words: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        // For input holding only book_id and book_cover, bits 0 and 10 are cleared and the mask
        // ends as 0xfffffbfe. The nine other properties then take their declared defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key other than book_cover that is present with a JSON null throws a
                    // JsonDataException naming the property and the key; only a missing key falls
                    // back to the default.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    words = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words", "book_words", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // Unlike the other branches, a null here is stored as it is and still clears
                    // bit 10.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: SearchBookModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, ImageModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The argument order must match the parameter types looked up above: the eleven values,
        // then the mask, then null for the marker.
        return localConstructor.newInstance(bookId, sectionId, name, authorName, label, intro, words, status, className, subclassName, cover, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SearchBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.words)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("book_cover")
        // A null cover is written as a JSON null, so book_cover always appears in the output.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}
