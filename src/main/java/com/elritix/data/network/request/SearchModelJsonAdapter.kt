/*
 * Converts SearchModel to and from JSON. fromJson clears one mask bit per key seen, then uses the
 * plain constructor when all eleven keys arrived. Otherwise it uses the cached default-argument
 * constructor, so missing properties take their declared defaults. Only offset refuses a JSON
 * null; every other key accepts null and stores it as given. toJson passes all eleven properties
 * to their adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offset",
            "limit",
            "keyword",
            "section",
            "status",
            "order",
            "class_id",
            "subclass_id",
            "free",
            "words",
            "update"
        )

    /**
     * Primitive int adapter, used only for offset, the one field that cannot hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "offset"
    )

    /**
     * Uses the boxed Integer type so that a JSON null decodes to null instead of failing. It is
     * shared by all eight nullable Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "limit"
    )

    /**
     * Shared by keyword and classId; a JSON null is returned as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "keyword"
    )

    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    override fun fromJson(reader: JsonReader): SearchModel {
        // This 0 never decides the result. If offset is absent, its mask bit stays set and the
        // constructor substitutes its own default. If offset is present, the value read replaces
        // it.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: Int? = null
        var status: Int? = null
        var order: Int? = null
        var classId: String? = null
        var subclassId: Int? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        // Bit i stands for key i of options, with values 1 through 1024 for the eleven keys.
        // Example: with only offset and keyword present, the mask is -1 and ~1 and ~4 = -6, so
        // limit and the other absent fields take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null here clears the bit too, so the model gets keyword = null rather
                    // than its empty-string default. Only a missing key yields the default.
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    subclassId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, so every key was present and offset!!
        // cannot fail.
        return if (mask == -2048) {
            SearchModel(
                offset!!, limit, keyword, section, status, order, classId, subclassId, free, words,
                update
            )
        } else {
            val localConstructor = constructorRef ?: run {
                val m = SearchModel::class.java
                // The parameter list mirrors the eleven properties: offset as a primitive int, the
                // rest boxed, then the mask int and the marker. A change to the model's types or
                // order must be matched here, or getDeclaredConstructor throws
                // NoSuchMethodException.
                m.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Nulls in absent slots are ignored because the mask still marks them for defaulting;
            // the final null fills the marker.
            localConstructor.newInstance(
                offset,
                limit,
                keyword,
                section,
                status,
                order,
                classId,
                subclassId,
                free,
                words,
                update,
                mask,
                null
            )
        }
    }

    /**
     * Passes every property, null or not, to its adapter under its own key, in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value_.classId)
        writer.name("subclass_id")
        nullableIntAdapter.toJson(writer, value_.subclassId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value_.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value_.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value_.update)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchModel)"
    }
}
