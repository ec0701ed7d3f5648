/*
 * Reads and writes UserFeedModel JSON objects with Moshi, mapping twelve snake_case keys to
 * properties through five adapters shared by value type. fromJson throws on a JSON null for any
 * known key and skips unknown keys. It records which keys arrived in a bit mask, then uses the
 * primary constructor when all twelve arrived and otherwise a cached constructor that fills
 * defaults. toJson writes all twelve keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class UserFeedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeedModel>() {

    /**
     * The index of each name is its when branch and its mask bit; for example, "feed_images" is
     * index 9 and bit 512, so reordering these names would mix up properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "feed_id", "user_id", "user_nick", "user_avatar", "feed_content", "feed_pubtime",
        "feed_timeseconds", "feed_type", "feed_type_content", "feed_images", "reply_num",
        "has_new_reply"
    )

    /**
     * feed_id, user_id, feed_type and reply_num share this adapter; the name argument only labels
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "feedId")

    /**
     * This adapter is shared by the five string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userNick")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "feedTimeSeconds")

    /**
     * A parameterized List<String> type makes each array element decode as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "feedImages"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasNewReply")

    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserFeedModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserFeedModel {
        // The primitive-typed slots start at 0, 0L or false instead of null because newInstance
        // cannot unbox null into an int, long or boolean parameter. Any slot whose bit is still
        // set is ignored in favour of the default.
        var feedId: Int? = 0
        var userId: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0L
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // Reading all twelve keys clears bits 0 to 11, which leaves -4096.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws the JsonDataException that unexpectedNull
                    // builds from the property name, the JSON name and the reader path. A repeated
                    // key overwrites the earlier value and clears the same bit again.
                    feedId = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedId", "feed_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedContent", "feed_content", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedPubtime", "feed_pubtime", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedTimeSeconds", "feed_timeseconds", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedType", "feed_type", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedTypeContent", "feed_type_content", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("feedImages", "feed_images", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("replyNum", "reply_num", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("hasNewReply", "has_new_reply", reader)
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present: call the primary constructor, otherwise let defaults fill the gaps
        return if (mask0 == -4096) {
            // These casts cannot fail, because -4096 means every branch ran and each one either
            // assigned a non-null value or threw.
            UserFeedModel(
                feedId = feedId as Int,
                userId = userId as Int,
                userNick = userNick as String,
                userAvatar = userAvatar as String,
                feedContent = feedContent as String,
                feedPubtime = feedPubtime as String,
                feedTimeSeconds = feedTimeSeconds as Long,
                feedType = feedType as Int,
                feedTypeContent = feedTypeContent as String,
                feedImages = feedImages as List<String>,
                replyNum = replyNum as Int,
                hasNewReply = hasNewReply as Boolean
            )
        } else {
            // Example: JSON with only feed_id and feed_content gives mask0 = -1 & ~1 & ~16 = -18.
            // The ten bits still set make the constructor use "", 0L, emptyList() and the other
            // defaults. MutableList and List both resolve to java.util.List here.
            val localConstructor: Constructor<UserFeedModel> = this.constructorRef ?:
            UserFeedModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, MutableList::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The twelve values come first, then the mask, then null for the marker parameter.
            localConstructor.newInstance(
                feedId,
                userId,
                userNick,
                userAvatar,
                feedContent,
                feedPubtime,
                feedTimeSeconds,
                feedType,
                feedTypeContent,
                feedImages,
                replyNum,
                hasNewReply,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserFeedModel?) {
        // A null model is rejected; callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value.hasNewReply)
        writer.endObject()
    }
}
