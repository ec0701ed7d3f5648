/*
 * Converts ChapterHintModel to and from a JSON object whose keys "price", "cost_type" and
 * "discount" map to coin, premium and dedicatedPremium. fromJson reads the object once, keeping
 * each recognised value and clearing that key's bit in a presence mask. The mask then picks one of
 * two paths: a direct constructor call when every key was seen, or a cached reflective
 * default-argument constructor otherwise. toJson writes all three keys in a fixed order through
 * the one shared Int adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * JSON reader/writer for [ChapterHintModel].
 *
 * @param moshi Moshi instance used for adapter lookup.
 */
@SuppressWarnings("unused", "RedundantVisibilityModifier", "RedundantSetter")
class ChapterHintModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterHintModel>() {
    /**
     * The order of the keys sets the indexes that selectName returns (0 price, 1 cost_type, 2
     * discount), and the when branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "cost_type", "discount")

    /**
     * One Int adapter serves all three fields; the last argument is the field name Moshi puts in
     * messages if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "coin")

    /**
     * Filled on the first object with a missing key, then reused. Concurrent first calls may each
     * do the lookup, and either result fits.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterHintModel>? = null

    override fun fromJson(reader: JsonReader): ChapterHintModel {
        // A zero here is only a placeholder, because a value that was never read goes to the
        // reflective path, where the class default replaces it.
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        // Starts with every bit set, and reading key i clears bit i. Any bit still set tells the
        // synthetic constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws instead of falling back to the default.
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    coin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("coin", "price", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premium", "cost_type", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dedicatedPremium", "discount", reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three fields were present, so the primary constructor can be used
        return if (mask == 0xfffffff8.toInt()) {
            ChapterHintModel(
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int
            )
        } else {
            // For example, with only "price" present, mask = -1 and ~1 = 0xfffffffe, which differs
            // from 0xfffffff8, so this path runs and bits 1 and 2 make premium and
            // dedicatedPremium take their declared defaults.
            val localConstructorRef = constructorRef ?: ChapterHintModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The two trailing arguments are the mask and the constructor marker, and the marker
            // slot is passed null.
            localConstructorRef.newInstance(
                coin,
                premium,
                dedicatedPremium,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChapterHintModel?) {
        // A null value throws here; to write null, wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value_.coin)

        writer.name("cost_type")
        intAdapter.toJson(writer, value_.premium)

        writer.name("discount")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterHintModel)"
}
