/*
 * Converts ScoreInfoModel to and from JSON as three integer scores, each of which may be absent.
 * fromJson records in a bit mask which keys it read. If all three were present it calls the
 * primary constructor. Otherwise it calls Kotlin's synthetic default-arguments constructor through
 * reflection, so absent fields take the class's declared defaults. That constructor is looked up
 * once and cached in a volatile field shared by later calls, and toJson always writes all three
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ScoreInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreInfoModel>() {

    private val options = JsonReader.Options.of("translation_quality", "story_development", "story_theme")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "translationQuality")

    @Volatile
    private var constructorRef: Constructor<ScoreInfoModel>? = null

    override fun fromJson(reader: JsonReader): ScoreInfoModel {
        // Zero is only a placeholder here, because for an absent key the mask makes the
        // constructor use the class default instead.
        var translationQuality: Int = 0
        var storyDevelopment: Int = 0
        var storyTheme: Int = 0
        // Every bit starts set, and each key that is read clears its own bit: bit 0 for
        // translation_quality, bit 1 for story_development and bit 2 for story_theme. A bit that
        // stays set tells the default constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    translationQuality = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("translationQuality", "translation_quality", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    storyDevelopment = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("storyDevelopment", "story_development", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    storyTheme = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("storyTheme", "story_theme", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys were read. For example,
        // if only story_theme is missing the mask ends at -4 and takes the reflective path.
        if (mask0 == -8) {
            return ScoreInfoModel(
                    translationQuality,
                    storyDevelopment,
                    storyTheme)
        } else {
            // Two threads may race to look the constructor up, and each finds the same signature.
            // The volatile write only has to make the cached value visible, so no lock is taken.
            val localConstructor = constructorRef ?:
            (ScoreInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)).also { constructorRef = it }
            // Arguments follow the synthetic constructor's order: the three values, then the mask,
            // then a null marker.
            return localConstructor.newInstance(
                    translationQuality,
                    storyDevelopment,
                    storyTheme,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("translation_quality")
        intAdapter.toJson(writer, value_.translationQuality)
        writer.name("story_development")
        intAdapter.toJson(writer, value_.storyDevelopment)
        writer.name("story_theme")
        intAdapter.toJson(writer, value_.storyTheme)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreInfoModel)"
    }
}
