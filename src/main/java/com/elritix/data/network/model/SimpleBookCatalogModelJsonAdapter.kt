/*
 * Maps SimpleBookCatalogModel to and from a JSON object with the keys chapters, chapter_count,
 * update_stage and unlock_state. fromJson parses each key it finds and clears that key's bit in
 * mask0. It then calls the model's defaults constructor by reflection, so missing keys take the
 * defaults declared on the model. The constructor is looked up once and kept in constructorRef,
 * and toJson writes all four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {
    /**
     * A name's position here is both the index selectName returns and the mask bit its branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapters", "chapter_count", "update_stage", "unlock_state")

    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java), emptySet(), "chapters")

    /**
     * One Int adapter serves chapterCount, updateStage and unlockState.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "chapterCount")

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleBookCatalogModel)"

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        var chapters: List<SimpleChapterModel>? = null
        // The Int locals start at 0 because the reflective constructor takes primitive ints and
        // cannot receive null; chapters may stay null because it is a reference parameter.
        var chapterCount: Int? = 0
        var updateStage: Int? = 0
        var unlockState: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Moshi parses each element with the adapter it resolves for
                    // SimpleChapterModel; a JSON null for the list throws instead of giving the
                    // empty default.
                    chapters = listOfSimpleChapterModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapters", "chapters", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCount", "chapter_count", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    updateStage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateStage", "update_stage", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    unlockState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockState", "unlock_state", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each set mask bit tells the defaults constructor to use that property's own default.
        val localConstructor = constructorRef ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"chapters":[],"unlock_state":1} clears bits 0 and 3, so mask0 is 0xfffffff6,
        // or -10, and chapter_count and update_stage take their defaults of 0.
        return localConstructor.newInstance(chapters, chapterCount, updateStage, unlockState, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SimpleBookCatalogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapters")
        listOfSimpleChapterModelAdapter.toJson(writer, value_.chapters)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("update_stage")
        intAdapter.toJson(writer, value_.updateStage)
        writer.name("unlock_state")
        intAdapter.toJson(writer, value_.unlockState)
        writer.endObject()
    }
}
