/*
 * Reads and writes BannerModel as a JSON object of four strings and the integer book_id. fromJson
 * records in mask0 which of the five keys appeared. With all five present it calls the primary
 * constructor; otherwise the cached default-argument constructor fills the missing ones with the
 * empty-string or zero defaults declared on BannerModel. toJson always emits all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
    /**
     * Position in this table is the case number in fromJson and the bit cleared in mask0: book_id
     * is case 2 and bit 0x4.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cover", "type", "book_id", "url", "desc")
    /**
     * One string adapter serves the four text properties and one Int adapter serves bookId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")
    /**
     * Default-argument constructor, cached after its first reflective lookup and visible to other
     * threads through volatile.
     */
    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerModel)"
    }

    override fun fromJson(reader: JsonReader): BannerModel {
        // Strings start as null rather than empty; for a missing key that null goes into a slot
        // the constructor replaces with the declared default.
        var cover: String? = null
        var type: String? = null
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cover = this.stringAdapter.fromJson(reader)
                    // A JSON null for any key fails with an error naming the property and the key,
                    // instead of using the default.
                    if (cover == null) {
                        throw JsonUtil.unexpectedNull("cover", "cover", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookId = this.intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonUtil.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // All fields were read: the primary constructor can be used without defaults.
        if (mask0 == -0x20) {
            // -0x20 is -1 with the low five bits cleared, reached only when all five keys were
            // read, so each assertion holds.
            return BannerModel(
                    cover!!,
                    type!!, bookId!!, url!!, desc!!)
        } else {
            // Example: a banner with only cover and url clears 0x1 and 0x8, leaving mask0 at -10,
            // so type, bookId and desc get their defaults.
            val localConstructor: Constructor<BannerModel>? = this.constructorRef
            val restoredConstructor =
                    if (localConstructor == null) {
                        // The parameter types are the five properties in declaration order,
                        // followed by the int mask and the marker of Kotlin's default-argument
                        // constructor.
                        val constructor = BannerModel::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = constructor
                        constructor
                    } else {
                        localConstructor
                    }
            val result: BannerModel = restoredConstructor.newInstance(
                    cover,
                    type, bookId, url, desc, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerModel?) {
        // Null models throw here; nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written in options order, so the result parses back through the
        // all-fields path.
        writer.beginObject()
        writer.name("cover")
        this.stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        val obj: Int = value.bookId
        this.intAdapter.toJson(writer, obj)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
