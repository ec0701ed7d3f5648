/*
 * Moshi adapter that maps BookFreeInfoModel to and from a JSON object with snake_case keys. All
 * three constructor parameters have defaults, so fromJson clears one mask bit for each key it
 * reads. It calls the primary constructor only when all three keys were present, and otherwise
 * calls the synthetic defaults constructor, which is looked up once through reflection and cached.
 * toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import kotlin.jvm.internal.DefaultConstructorMarker

class BookFreeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookFreeInfoModel>() {
    /**
     * These JSON names differ from the property names; their order gives selectName indices 0 to
     * 2, which the when branches rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "free_status", "end_time", "prompt"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "freeStatus"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "endTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "prompt"
    )

    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null
    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        // 0 and 0L are placeholders: an absent key leaves its mask bit set, so the constructor
        // replaces the value with the declared default.
        var freeStatus: Int? = 0
        var endTime: Long? = 0L
        var prompt: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    freeStatus = this.intAdapter.fromJson(reader)
                    if (freeStatus == null) {
                        // The error names both the Kotlin property and its JSON key.
                        throw JsonUtil.unexpectedNull("freeStatus", "free_status", reader)
                    }
                    // -2, -3 and -5 clear bits 0, 1 and 2, one for each parameter position; a
                    // repeated key clears the same bit again with no further effect.
                    mask0 = mask0 and -2
                }
                1 -> {
                    endTime = this.longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    prompt = this.stringAdapter.fromJson(reader)
                    if (prompt == null) {
                        throw JsonUtil.unexpectedNull("prompt", "prompt", reader)
                    }
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were read, so the primary constructor can be used directly
        if (mask0 == -8) {
            // mask0 equals -8 (-1 with bits 0 to 2 cleared) only when every key was read, so all
            // three locals hold checked non-null values and the throw for prompt is not taken.
            return BookFreeInfoModel(
                freeStatus = freeStatus!!,
                endTime = endTime!!,
                prompt = prompt ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            )
        } else {
            // Example: a body with only prompt gives mask0 = -5, so freeStatus and endTime take
            // their defaults of 0. An empty object keeps -1, and prompt goes in as null and is
            // then replaced by its default.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor = BookFreeInfoModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            val bookFreeInfoModel = localConstructor!!.newInstance(
                freeStatus,
                endTime,
                prompt,
                mask0,
                null as DefaultConstructorMarker?
            )
            return bookFreeInfoModel
        }
    }

    /**
     * Writes all three keys under their JSON names, even when the values equal the defaults; a
     * null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value0: BookFreeInfoModel?) {
        val value = value0 ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("free_status")
        this.intAdapter.toJson(writer, Integer.valueOf(value.freeStatus))
        writer.name("end_time")
        this.longAdapter.toJson(writer, java.lang.Long.valueOf(value.endTime))
        writer.name("prompt")
        this.stringAdapter.toJson(writer, value.prompt)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookFreeInfoModel)"
    }
}
