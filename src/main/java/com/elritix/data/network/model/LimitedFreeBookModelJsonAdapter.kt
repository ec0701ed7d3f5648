/*
 * Converts LimitedFreeBookModel to and from its JSON object, using shared adapters for the Int,
 * String and nullable ImageModel fields. fromJson matches names against options, skips unknown
 * keys and throws on an explicit null for every field except book_cover. A bit mask records which
 * defaulted fields were read. If all eight were read, the constructor is called directly.
 * Otherwise the default-argument constructor is found once by reflection, cached in constructorRef
 * and given the mask, so each absent field gets its declared default. toJson writes all nine keys
 * in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "limit_time",
        "book_name",
        "book_cover",
        "subclass_name",
        "section_id",
        "book_words",
        "book_status",
        "book_intro"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * cover has no default in the model, so it is the only field with no bit in the mask.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null

    override fun fromJson(reader: JsonReader): LimitedFreeBookModel {
        var id: Int? = null
        var limitTime: Int? = null
        var name: String? = null
        var cover: ImageModel? = null
        var subcategory: String? = null
        var sectionId: Int? = null
        var wordCount: Int? = null
        var status: Int? = null
        var intro: String? = null
        // All 32 bits start set, and each defaulted field clears the bit at its option index when
        // read.
        var mask0: Int = 0x00000000ffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index is also the bit cleared, for example subclass_name at index 4
            // clears 0x10.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    limitTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                // There is no null check and no mask update, so a JSON null or a missing
                // book_cover both leave cover null.
                3 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                }
                4 -> {
                    subcategory = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subcategory", "subclass_name", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe08 has bits 0-2 and 4-8 cleared, the eight defaulted fields, so the test passes
        // only when all of them were read. Bit 3 stays set because book_cover never clears it.
        return if (mask0 == 0xfffffe08.toInt()) {
            LimitedFreeBookModel(
                id = id ?: 0,
                limitTime = limitTime ?: 0,
                name = name ?: "",
                cover = cover,
                subcategory = subcategory ?: "",
                sectionId = sectionId ?: 0,
                wordCount = wordCount ?: 0,
                status = status ?: 0,
                intro = intro ?: ""
            )
        } else {
            // The parameter types match the model's constructor, followed by the Int mask and
            // marker that Kotlin adds for default arguments; this list must change whenever that
            // constructor does.
            val localConstructor: Constructor<LimitedFreeBookModel> =
                this.constructorRef ?: LimitedFreeBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON holding only book_id leaves mask0 at 0xfffffffe. Bits 1, 2 and 4-8
            // then make the constructor use the declared defaults for those fields and ignore the
            // placeholder values passed here.
            localConstructor.newInstance(
                id ?: 0,
                limitTime ?: 0,
                name ?: "",
                cover,
                subcategory ?: "",
                sectionId ?: 0,
                wordCount ?: 0,
                status ?: 0,
                intro ?: "",
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LimitedFreeBookModel)"
}
