/*
 * Converts ScoreModel to and from JSON as a boolean flag, two integers and a nested ScoreInfoModel
 * that its own adapter parses. Any of the four keys may be left out. fromJson clears one mask bit
 * for each key it reads, and when all four arrived it calls the primary constructor directly.
 * Otherwise it calls Kotlin's default-arguments constructor through a reflectively found, cached
 * Constructor, so omitted parameters get ScoreModel's defaults. An explicit JSON null for any key
 * throws instead of falling back to a default, and toJson always writes every key in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ScoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreModel>() {

    private val options = JsonReader.Options.of("is_score", "score_target", "score_time", "score")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isScore")

    /**
     * One Int adapter serves both score_target and score_time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "target")

    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> = moshi.adapter(ScoreInfoModel::class.java, emptySet(), "scoreInfo")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    override fun fromJson(reader: JsonReader): ScoreModel {
        var isScore = false
        var target = 0
        var time = 0
        var scoreInfo: ScoreInfoModel? = null
        // Bits 0 to 3 track is_score, score_target, score_time and score. A bit that stays set
        // means that argument is taken from its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isScore = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isScore", "is_score", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    target = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("target", "score_target", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    time = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "score_time", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    scoreInfo = scoreInfoModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scoreInfo", "score", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared. For example, a body lacking only score leaves
        // the mask at -8 and goes to the reflective branch.
        if (mask0 == -16) {
            // Reaching this branch means the score key was read and was non-null, so the cast of
            // scoreInfo below cannot fail.
            return ScoreModel(
                    isScore,
                    target,
                    time,
                    scoreInfo as ScoreInfoModel)
        } else {
            // The parameter types mirror the primary constructor, followed by the mask int and the
            // marker that Kotlin appends.
            val localConstructor = constructorRef ?:
            (ScoreModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ScoreInfoModel::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)).also { constructorRef = it }
            // scoreInfo is null here when score was absent, and the set bit 3 makes the
            // constructor substitute ScoreInfoModel() instead.
            return localConstructor.newInstance(
                    isScore,
                    target,
                    time,
                    scoreInfo,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_score")
        booleanAdapter.toJson(writer, value_.isScore)
        writer.name("score_target")
        intAdapter.toJson(writer, value_.target)
        writer.name("score_time")
        intAdapter.toJson(writer, value_.time)
        writer.name("score")
        scoreInfoModelAdapter.toJson(writer, value_.scoreInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreModel)"
    }
}
