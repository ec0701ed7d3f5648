/*
 * Moshi adapter that reads and writes an AdsInfoModel by hand. fromJson scans the object's keys
 * once, stores each known value in a nullable local, and then builds the model only after
 * endObject, so that key order does not matter. toJson writes all six keys in one fixed order. The
 * primitive and string adapters are resolved once from the Moshi instance given to the constructor
 * and are reused on every call, so each instance depends on that Moshi's settings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdsInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsInfoModel>() {

    /**
     * Key table for selectName: a match returns its position here (0 to 5), which the when
     * branches in fromJson rely on, and any other key returns -1. Reordering these entries means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_time",
        "expire_time",
        "user_id",
        "user_premium",
        "user_nick",
        "user_avatar"
    )

    /**
     * Shared by both Long fields; the field name passed here only labels the lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType, emptySet(),
        "currentTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "userId"
    )

    /**
     * One nullable adapter serves both userNike and userAvatar, so a JSON null is accepted for
     * them instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "userNike"
    )

    /**
     * Nulls in the locals mean "not seen yet". If a key appears twice, the later value overwrites
     * the earlier one. For example, {"current_time":5,"current_time":7,...} yields currentTime 7.
     */
    override fun fromJson(reader: JsonReader): AdsInfoModel? {
        var currentTime: Long? = null
        var expireTime: Long? = null
        var userId: Int? = null
        var userPremium: Int? = null
        var userNike: String? = null
        var userAvatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required number fails at once with unexpectedNull,
                // which is kept apart from a key that is missing altogether.
                0 -> currentTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "currentTime", "current_time",
                    reader
                )
                1 -> expireTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "expireTime", "expire_time",
                    reader
                )
                2 -> userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "userId", "user_id",
                    reader
                )
                3 -> userPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "userPremium", "user_premium",
                    reader
                )
                // Both absent and null give null here, so the two cases cannot be told apart after
                // parsing.
                4 -> userNike = nullableStringAdapter.fromJson(reader)
                5 -> userAvatar = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name first and then value, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty. For example, an object with
        // no "user_id" fails here even when every other field is valid.
        return AdsInfoModel(
            currentTime = currentTime ?: throw JsonUtil.missingProperty(
                "currentTime", "current_time", reader
            ),
            expireTime = expireTime ?: throw JsonUtil.missingProperty(
                "expireTime",
                "expire_time", reader
            ),
            userId = userId ?: throw JsonUtil.missingProperty("userId", "user_id", reader),
            userPremium = userPremium ?: throw JsonUtil.missingProperty(
                "userPremium",
                "user_premium", reader
            ),
            userNike = userNike,
            userAvatar = userAvatar
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsInfoModel?) {
        // This adapter does not handle a null model itself; callers that need it must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_time")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("expire_time")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.userPremium)
        writer.name("user_nick")
        // Null strings go through the nullable adapter. Whether the pair then shows up in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.userNike)
        writer.name("user_avatar")
        nullableStringAdapter.toJson(writer, value.userAvatar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AdsInfoModel" + ")"
    }
}
