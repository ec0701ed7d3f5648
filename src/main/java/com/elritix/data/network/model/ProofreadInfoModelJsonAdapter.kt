/*
 * Reads and writes a ProofreadInfoModel as a JSON object of nine keys, six of them ints and three
 * strings. fromJson collects each value into a nullable local, one per property, and builds the
 * model only after the object ends. This makes every key required: an explicit null fails as soon
 * as it is read, and a missing key fails when the constructor arguments are evaluated. There is no
 * mask and no fallback constructor. toJson writes the same nine keys in the order of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * JsonAdapter for [ProofreadInfoModel].
 * ```
 */
class ProofreadInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadInfoModel>() {
    /**
     * The index selectName returns is a position in this list, so the list must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "create_time",
            "id",
            "is_vote",
            "proofread_content",
            "status",
            "user_avatar",
            "user_id",
            "user_nick",
            "vote_num")
    /**
     * One primitive int adapter is shared by all six Int properties, even though it is requested
     * under createTime's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "createTime")
    /**
     * Likewise shared by all three String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "proofreadContent")

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        reader.beginObject()

        var createTime: Int? = null
        var id: Int? = null
        var isVote: Int? = null
        var proofreadContent: String? = null
        var status: Int? = null
        var userAvatar: String? = null
        var userId: Int? = null
        var userNick: String? = null
        var voteNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that appears twice keeps its last value. A JSON null throws
                    // unexpectedNull, naming both the property and the key.
                    createTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("createTime",
                            "create_time", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    isVote = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isVote", "is_vote", reader)
                }
                3 -> {
                    proofreadContent = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("proofreadContent",
                            "proofread_content", reader)
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                }
                5 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userAvatar",
                            "user_avatar", reader)
                }
                6 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId", "user_id", reader)
                }
                7 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userNick", "user_nick",
                            reader)
                }
                8 -> {
                    voteNum = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("voteNum", "vote_num", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order. With input {"id":3}, the first failure is
        // missingProperty for createTime and key create_time, even though id was read.
        return ProofreadInfoModel(
                createTime = createTime ?: throw JsonUtil.missingProperty("createTime", "create_time", reader),
                id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
                isVote = isVote ?: throw JsonUtil.missingProperty("isVote", "is_vote", reader),
                proofreadContent = proofreadContent ?: throw JsonUtil.missingProperty("proofreadContent",
                        "proofread_content", reader),
                status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
                userAvatar = userAvatar ?: throw JsonUtil.missingProperty("userAvatar", "user_avatar", reader),
                userId = userId ?: throw JsonUtil.missingProperty("userId", "user_id", reader),
                userNick = userNick ?: throw JsonUtil.missingProperty("userNick", "user_nick", reader),
                voteNum = voteNum ?: throw JsonUtil.missingProperty("voteNum", "vote_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProofreadInfoModel?) {
        // A null model is refused. Callers that need to write null wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("create_time")
        intAdapter.toJson(writer, value.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProofreadInfoModel)"
    }
}
