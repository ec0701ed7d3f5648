/*
 * Converts CommentPostModel to and from JSON with five keys. target and content have no defaults,
 * so they get no mask bits and throw missingProperty when absent, on either construction path. The
 * three optional ints use bits 2, 3 and 4. The plain constructor runs only when all three were
 * read; otherwise the cached reflective constructor takes the mask and applies their defaults.
 * toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class CommentPostModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentPostModel>() {
    @Volatile
    private var constructorRef: Constructor<CommentPostModel>? = null

    /**
     * Positions 0 to 4 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_target",
            "comment_content", "comment_type", "chapter_id", "what_paragraph")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * One nullable adapter serves type, chapterId and whatParagraph.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CommentPostModel")
            .append(')') }

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var mask = -1
        var target: Int? = null
        var content: String? = null
        var type: Int? = null
        var chapterId: Int? = null
        var whatParagraph: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // No mask bit is cleared here, because target is checked for absence after the
                // loop instead.
                0 -> target = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("target",
                        "comment_target", reader)
                1 -> content = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("content",
                        "comment_content", reader)
                2 -> {
                    // A JSON null is accepted and still clears bit 2.
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    chapterId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    whatParagraph = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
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
        if (mask == -29) {
            // -29 is -1 minus 4, 8 and 16, meaning all three optional keys were read. Bits 0 and 1
            // are never cleared and so do not affect this test.
            return CommentPostModel(
                    target = target ?: throw JsonUtil.missingProperty("target", "comment_target", reader),
                    content = content ?: throw JsonUtil.missingProperty("content", "comment_content", reader),
                    type = type,
                    chapterId = chapterId,
                    whatParagraph = whatParagraph
            )
        }
        // For example, {"comment_target":7,"comment_content":"hi","chapter_id":2} gives mask -9.
        // Bits 2 and 4 stay set, so type and whatParagraph default to null. Bits 0 and 1 are also
        // set, but those parameters have no defaults, so they have no effect.
        val localConstructor: Constructor<CommentPostModel> = this.constructorRef
                ?: CommentPostModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                target ?: throw JsonUtil.missingProperty("target", "comment_target", reader),
                content ?: throw JsonUtil.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                whatParagraph,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_target")
        this.intAdapter.toJson(writer, value.target)
        writer.name("comment_content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        // Null values go through the nullable adapter too; whether a null key is emitted depends
        // on the writer's serializeNulls setting.
        this.nullableIntAdapter.toJson(writer, value.type)
        writer.name("chapter_id")
        this.nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        this.nullableIntAdapter.toJson(writer, value.whatParagraph)
        writer.endObject()
    }
}
