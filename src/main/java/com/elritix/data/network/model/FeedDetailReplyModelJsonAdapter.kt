/*
 * Converts FeedDetailReplyModel to and from JSON with Moshi, using one Moshi adapter per value
 * type for the fields. Decoding accepts the five keys in any order, skips unknown ones and rejects
 * explicit nulls. Encoding always writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedDetailReplyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDetailReplyModel>() {

    /**
     * The position of each key in this list is the index that selectName returns, so the when
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adm_name", "adm_content", "adm_ctime", "adm_timeseconds", "reply_feed_images"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "admName")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "replyTimeSeconds")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "replyImages"
    )

    override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
        // These starting values repeat the model's defaults because the constructor below always
        // receives all five arguments, so changing a default in FeedDetailReplyModel alone does
        // not change what a missing key decodes to.
        var admName = ""
        var admContent = ""
        var admCtime = ""
        var replyTimeSeconds: Long = 0
        var replyImages: List<String> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its later value. A JSON null throws, so {"adm_name": null}
                // fails while {} gives an empty name.
                0 -> admName = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("admName", "adm_name", reader)
                1 -> admContent = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("admContent", "adm_content", reader)
                2 -> admCtime = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("admCtime", "adm_ctime", reader)
                3 -> replyTimeSeconds = longAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("replyTimeSeconds", "adm_timeseconds", reader)
                4 -> replyImages = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("replyImages", "reply_feed_images", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedDetailReplyModel(admName, admContent, admCtime, replyTimeSeconds, replyImages)
    }

    override fun toJson(writer: JsonWriter, value_: FeedDetailReplyModel?) {
        // Null is rejected rather than written as JSON null; a nullSafe() wrapper handles null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adm_name")
        stringAdapter.toJson(writer, value_.admName)
        writer.name("adm_content")
        stringAdapter.toJson(writer, value_.admContent)
        writer.name("adm_ctime")
        stringAdapter.toJson(writer, value_.admCtime)
        writer.name("adm_timeseconds")
        longAdapter.toJson(writer, value_.replyTimeSeconds)
        writer.name("reply_feed_images")
        listOfStringAdapter.toJson(writer, value_.replyImages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedDetailReplyModel)"
}
