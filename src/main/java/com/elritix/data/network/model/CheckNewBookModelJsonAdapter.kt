/*
 * Reads and writes CheckNewBookModel as a six-key JSON object with Moshi. fromJson walks the
 * object once, keeps each recognised value in a local and clears one mask bit per key. Afterwards
 * the mask picks the plain constructor when every key was seen. Otherwise it picks a
 * default-filling constructor, found by reflection once and then cached. toJson writes all six
 * keys in a fixed order, and fields of the same type share one typed adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {

    /**
     * Option order must match the branch numbers in fromJson: index 0 is is_new_book and index 5
     * is fuzzy_reward_num.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_new_book",
            "new_book_limit_time",
            "vote_number",
            "fuzzy_vote_number",
            "reward_num",
            "fuzzy_reward_num"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyVoteNumber")

    /**
     * Cached default-filling constructor; volatile so a lookup stored on one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook = false
        var time = 0
        var voteNumber = 0
        var fuzzyVoteNumber: String? = null
        var rewardNum = 0
        var fuzzyRewardNum: String? = null
        // Each bit cleared marks a field read from JSON; -64 means all six were present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    isNewBook = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    time = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("time", "new_book_limit_time", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    voteNumber = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("voteNumber", "vote_number", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    fuzzyVoteNumber = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "fuzzyVoteNumber",
                            "fuzzy_vote_number",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    rewardNum = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("rewardNum", "reward_num", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "fuzzyRewardNum",
                            "fuzzy_reward_num",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unrecognised keys are dropped along with their values, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all six bits cleared both string locals have been assigned non-null values, so the
        // casts cannot fail.
        return if (mask == -64) {
            CheckNewBookModel(
                isNewBook,
                time,
                voteNumber,
                fuzzyVoteNumber as String,
                rewardNum,
                fuzzyRewardNum as String
            )
        } else {
            // The synthetic constructor takes the raw values plus the mask, and each still-set bit
            // makes it use that property's declared default. For example, with only is_new_book
            // and vote_number present, -1 with bits 0 and 2 cleared is -6, so time, both strings
            // and rewardNum get defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CheckNewBookModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor!!.newInstance(
                isNewBook,
                time,
                voteNumber,
                fuzzyVoteNumber,
                rewardNum,
                fuzzyRewardNum,
                mask,
                null
            )
        }
    }

    /**
     * Every key is written on each call, so reading this output back with fromJson takes the
     * plain-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        intAdapter.toJson(writer, value_.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value_.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckNewBookModel)"
    }
}
