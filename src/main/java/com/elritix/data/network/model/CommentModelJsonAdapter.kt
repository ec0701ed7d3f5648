/*
 * Converts a CommentModel to and from a JSON object whose 22 keys map one-to-one to its
 * constructor parameters. fromJson matches each key by its index in options, decodes the value
 * with the adapter for its type, and clears the matching bit in a local mask, so the mask ends up
 * recording which keys were absent. When none were absent it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic default-arguments constructor, looked up by reflection
 * once and cached in constructorRef, which fills absent parameters with their declared defaults.
 * toJson writes every property back under the same keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CommentModelJsonAdapter(moshi: Moshi): JsonAdapter<CommentModel>() {
    /**
     * A key's index here is both its branch in fromJson and its mask bit, 1 shl index. For
     * example, "reply" is index 20, so it clears 0x100000. Reordering or adding keys means
     * updating the branches, the bits and the expected final mask together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "comment_id", "comment_type", "comment_target", "comment_top",
            "comment_good", "parent_id", "user_id", "comment_title",
            "comment_content", "comment_timeseconds", "comment_time", "comment_sender",
            "vote_num", "is_vote", "user_nick", "user_avatar",
            "is_vip", "is_author", "discount_vip", "chapter",
            "reply", "books")
    /**
     * Shared by all eleven Int properties. The trailing ?: throw in fromJson turns any null this
     * returns into a JsonDataException naming the property and key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "commentId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "commentTitle")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isVip")
    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> = moshi.adapter(
        CommentChapterModel::class.java, emptySet(), "chapter")
    /**
     * Each element is decoded by the adapter Moshi resolves for CommentModel, so replies can nest
     * replies to any depth.
     */
    private val nullableListOfCommentModelAdapter:
        JsonAdapter<List<CommentModel>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        CommentModel::class.java), emptySet(), "replay")
    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> = moshi.adapter(
        CommentBookModel::class.java, emptySet(), "commentBook")

    /**
     * Filled on the first reflective construction and reused afterwards. The volatile write makes
     * it visible to other threads, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentModel)"
    }

    override fun fromJson(reader: JsonReader): CommentModel {
        // Starts with all 32 bits set. Only bits 0 to 21 are ever cleared, one for each key read.
        var localMaskZero = -1
        // Int and Boolean locals start non-null because newInstance unboxes them into primitive
        // parameters, where a null would throw. For an absent key the value passed is ignored,
        // since its set bit makes the constructor use the default instead. String and object
        // locals may stay null for the same reason.
        var commentId: Int? = 0
        var type: Int? = 0
        var target: Int? = 0
        var top: Int? = 0
        var good: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var sender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var replay: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // value are skipped. A key that appears twice is simply overwritten, and its
                    // bit is cleared again.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than falling back to the default 0, and a
                    // present key clears its bit even when its value equals the default.
                    commentId = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("commentId", "comment_id", reader)
                    localMaskZero = localMaskZero and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("type", "comment_type", reader)
                    localMaskZero = localMaskZero and 0x2.inv()
                }
                2 -> {
                    target = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("target", "comment_target", reader)
                    localMaskZero = localMaskZero and 0x4.inv()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("top", "comment_top", reader)
                    localMaskZero = localMaskZero and 0x8.inv()
                }
                4 -> {
                    good = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("good", "comment_good", reader)
                    localMaskZero = localMaskZero and 0x10.inv()
                }
                5 -> {
                    parentId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("parentId", "parent_id", reader)
                    localMaskZero = localMaskZero and 0x20.inv()
                }
                6 -> {
                    userId = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userId", "user_id", reader)
                    localMaskZero = localMaskZero and 0x40.inv()
                }
                7 -> {
                    // Strings follow the same rule: null is rejected, but an empty string is
                    // accepted and counts as present.
                    commentTitle = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("commentTitle", "comment_title", reader)
                    localMaskZero = localMaskZero and 0x80.inv()
                }
                8 -> {
                    commentContent = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("commentContent", "comment_content", reader)
                    localMaskZero = localMaskZero and 0x100.inv()
                }
                9 -> {
                    commentTimeSeconds = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("commentTimeSeconds", "comment_timeseconds", reader)
                    localMaskZero = localMaskZero and 0x200.inv()
                }
                10 -> {
                    commentTime = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("commentTime", "comment_time", reader)
                    localMaskZero = localMaskZero and 0x400.inv()
                }
                11 -> {
                    sender = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("sender", "comment_sender", reader)
                    localMaskZero = localMaskZero and 0x800.inv()
                }
                12 -> {
                    voteNum = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("voteNum", "vote_num", reader)
                    localMaskZero = localMaskZero and 0x1000.inv()
                }
                13 -> {
                    isVote = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("isVote", "is_vote", reader)
                    localMaskZero = localMaskZero and 0x2000.inv()
                }
                14 -> {
                    userNick = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userNick", "user_nick", reader)
                    localMaskZero = localMaskZero and 0x4000.inv()
                }
                15 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userAvatar", "user_avatar", reader)
                    localMaskZero = localMaskZero and 0x8000.inv()
                }
                16 -> {
                    // Only a JSON boolean is expected here. A null throws like the other
                    // non-nullable properties.
                    isVip = booleanAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("isVip", "is_vip", reader)
                    localMaskZero = localMaskZero and 0x10000.inv()
                }
                17 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("isAuthor", "is_author", reader)
                    localMaskZero = localMaskZero and 0x20000.inv()
                }
                18 -> {
                    discountVip = booleanAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("discountVip", "discount_vip", reader)
                    localMaskZero = localMaskZero and 0x40000.inv()
                }
                19 -> {
                    // The three object-valued keys accept JSON null and still clear their bits, so
                    // an explicit null is kept rather than replaced by a default.
                    chapter = nullableCommentChapterModelAdapter.fromJson(reader)
                    localMaskZero = localMaskZero and 0x80000.inv()
                }
                20 -> {
                    // "reply": null yields a null replay, while a missing "reply" key leaves the
                    // bit set and the constructor supplies its default empty list.
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)
                    localMaskZero = localMaskZero and 0x100000.inv()
                }
                21 -> {
                    commentBook = nullableCommentBookModelAdapter.fromJson(reader)
                    localMaskZero = localMaskZero and 0x200000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFC00000 has only bits 22 to 31 set, meaning all 22 keys were read. Example: an object
        // holding just comment_id and reply ends at 0xFFEFFFFE, which does not match, so the
        // reflective path runs and the other 20 parameters take defaults. Because every
        // non-nullable key that was read rejected null, the !! calls on the direct path cannot
        // fail.
        return if (localMaskZero == 0xFFC00000.toInt()) {
            // All parameters with defaults are set, let's just use the constructor directly
            CommentModel(
                commentId = commentId!!,
                type = type!!,
                target = target!!,
                top = top!!,
                good = good!!,
                parentId = parentId!!,
                userId = userId!!,
                commentTitle = commentTitle!!,
                commentContent = commentContent!!,
                commentTimeSeconds = commentTimeSeconds!!,
                commentTime = commentTime!!,
                sender = sender!!,
                voteNum = voteNum!!,
                isVote = isVote!!,
                userNick = userNick!!,
                userAvatar = userAvatar!!,
                isVip = isVip!!,
                isAuthor = isAuthor!!,
                discountVip = discountVip!!,
                chapter = chapter,
                replay = replay,
                commentBook = commentBook
            )
        } else {
            // Reflection with nullable types and default parameter values
            val localConstructor: Constructor<CommentModel> = this.constructorRef ?:
                CommentModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    CommentChapterModel::class.java, MutableList::class.java, CommentBookModel::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments must follow the parameter order given to getDeclaredConstructor, ending
            // with the mask and a null marker.
            localConstructor.newInstance(
                commentId,
                type,
                target,
                top,
                good,
                parentId,
                userId,
                commentTitle,
                commentContent,
                commentTimeSeconds,
                commentTime,
                sender,
                voteNum,
                isVote,
                userNick,
                userAvatar,
                isVip,
                isAuthor,
                discountVip,
                chapter,
                replay,
                commentBook,
                localMaskZero, /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentModel?) {
        // Only a non-null model can be written. A nullable value needs the nullSafe wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 22 keys are written in the order of options, whether or not a value equals its
        // default.
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value_.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("comment_target")
        intAdapter.toJson(writer, value_.target)
        writer.name("comment_top")
        intAdapter.toJson(writer, value_.top)
        writer.name("comment_good")
        intAdapter.toJson(writer, value_.good)
        writer.name("parent_id")
        intAdapter.toJson(writer, value_.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value_.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value_.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value_.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value_.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value_.sender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value_.voteNum)
        writer.name("is_vote")
        intAdapter.toJson(writer, value_.isVote)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value_.discountVip)
        writer.name("chapter")
        // The three nullable values may be written as JSON null, and a writer that does not
        // serialize nulls drops them with their names. On reading back, a dropped "reply" then
        // becomes the default empty list instead of null.
        nullableCommentChapterModelAdapter.toJson(writer, value_.chapter)
        writer.name("reply")
        nullableListOfCommentModelAdapter.toJson(writer, value_.replay)
        writer.name("books")
        nullableCommentBookModelAdapter.toJson(writer, value_.commentBook)
        // Closing the object completes one CommentModel, which the list adapter relies on when it
        // writes each reply in turn.
        writer.endObject()
    }
}
