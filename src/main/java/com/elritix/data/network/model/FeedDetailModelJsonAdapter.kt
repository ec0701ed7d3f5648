/*
 * Converts FeedDetailModel to and from a JSON object with reply and user_feed keys, handing each
 * nested value to the adapter Moshi supplies for its type. Unlike the cash log adapters it accepts
 * explicit nulls, so a key present with null still counts as seen and clears its mask bit. An
 * object with both keys goes through the primary constructor; otherwise a cached reflective
 * constructor gives each missing field its null default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedDetailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reply",
        "user_feed",
    )

    /**
     * Nullable adapters, so a JSON null is returned as null instead of raising an error.
     */
    private val nullableFeedDetailReplyModelAdapter: JsonAdapter<FeedDetailReplyModel?> = moshi.adapter(
        FeedDetailReplyModel::class.java,
        emptySet(),
        "reply",
    )

    private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> = moshi.adapter(
        UserFeedModel::class.java,
        emptySet(),
        "userFeed",
    )

    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null

    override fun fromJson(reader: JsonReader): FeedDetailModel {
        // Bits still set mark parameters that take their default value.
        var mask = -1
        var reply: FeedDetailReplyModel? = null
        var userFeed: UserFeedModel? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // With no null check, "reply": null stores null and still clears bit 0.
                    reply = nullableFeedDetailReplyModelAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    userFeed = nullableUserFeedModelAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }

        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were present. Example: only
        // user_feed gives -1 and -3 = -3, so the reflective path runs and reply takes its default.
        return if (mask == -4) {
            FeedDetailModel(
                reply,
                userFeed,
            )
        } else {
            // Finds the constructor taking both values, an Int mask and a marker, and caches it in
            // constructorRef.
            val localConstructor: Constructor<FeedDetailModel> =
                this.constructorRef ?: FeedDetailModel::class.java.getDeclaredConstructor(
                    FeedDetailReplyModel::class.java,
                    UserFeedModel::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .apply {
                        this@FeedDetailModelJsonAdapter.constructorRef = this
                    }
            val instance: Any? = localConstructor.newInstance(
                reply,
                userFeed,
                mask,
                null,
            )
            return instance as FeedDetailModel
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedDetailModel?) {
        // Rejects a null model; writing null needs the adapter wrapped with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("reply")
        this.nullableFeedDetailReplyModelAdapter.toJson(writer, value.reply)
        writer.name("user_feed")
        this.nullableUserFeedModelAdapter.toJson(writer, value.userFeed)
        writer.endObject()
    }

    override fun toString(): String {
        return (
            "GeneratedJsonAdapter(" + "FeedDetailModel" + ')'
            )
    }
}
