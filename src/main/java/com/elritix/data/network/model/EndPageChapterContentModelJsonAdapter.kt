/*
 * Converts EndPageChapterContentModel to and from a JSON object with the keys chapter_id,
 * chapter_title and content. fromJson clears one mask bit for each key it reads. When all three
 * keys were seen it builds the model directly; otherwise it uses the cached defaults-taking
 * constructor reflectively. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.unexpectedNull

class EndPageChapterContentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageChapterContentModel>() {

    @Volatile
    private var constructorRef: Constructor<EndPageChapterContentModel>? = null

    /**
     * Index 0 to 2 here selects the when branch and the mask bit, so order must stay aligned with
     * both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_title", "content")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One String adapter handles both title and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
        var id: Int = 0
        var title: String? = null
        var content: String? = null
        // A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws, naming the property and its key. A repeated key keeps
                    // its last value.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constant matches only when bits 0 to 2 are all clear. For example, JSON with only
        // chapter_id leaves mask0 at 0xfffffffe, so the reflective path runs and title and content
        // become empty strings.
        if (mask0 == 0xfffffff8.toInt()) {
            return EndPageChapterContentModel(
                id = id,
                title = title as String,
                content = content as String
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<EndPageChapterContentModel> = this.constructorRef
                ?: EndPageChapterContentModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 selects which arguments the constructor replaces with defaults, and null fills
            // the marker parameter.
            return localConstructor.newInstance(id, title, content, mask0, null)
        }
    }

    /**
     * A null model throws here. Nullable callers need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndPageChapterContentModel)"
}
