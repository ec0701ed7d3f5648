/*
 * Converts BookBatchModel to and from JSON keyed book_id and spread_shield. fromJson clears a mask
 * bit for each key it reads. If both keys were read, it uses the plain constructor. If either was
 * missing, it calls the cached reflective constructor, and the mask makes that constructor apply
 * the model's defaults: empty ids, null shield. toJson always writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BookBatchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookBatchModel>() {
    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    /**
     * Indices 0 and 1 here are the branch labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "ids")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BookBatchModel")
            .append(')') }

    override fun fromJson(reader: JsonReader): BookBatchModel {
        var ids: IntArray? = null
        var shield: Boolean? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // book_id must be a non-null array; a JSON null throws here instead of falling
                    // back to the default.
                    ids = this.intArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ids",
                            "book_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A JSON null is accepted and still clears bit 1, so the null is kept rather
                    // than counted as absent.
                    shield = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask marks a defaulted property that was absent from the JSON.
        if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared, so ids was assigned non-null and the cast holds.
            return BookBatchModel(
                    ids = ids as IntArray,
                    shield = shield
            )
        }
        // For example, {"book_id":[1,2]} leaves mask -2. Bit 1 stays set, so shield takes its
        // default of null.
        val localConstructor: Constructor<BookBatchModel> = this.constructorRef
                ?: BookBatchModel::class.java.getDeclaredConstructor(IntArray::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(ids, shield, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        this.intArrayAdapter.toJson(writer, value.ids)
        writer.name("spread_shield")
        this.nullableBooleanAdapter.toJson(writer, value.shield)
        writer.endObject()
    }
}
