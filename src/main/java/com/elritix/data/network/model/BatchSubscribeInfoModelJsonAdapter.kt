/*
 * Converts between JSON objects and BatchSubscribeInfoModel. Eight keys are read into locals, and
 * each key seen clears its own bit in a mask. If every key was present, the model's normal
 * constructor is called with named arguments. If any is missing, a reflectively found constructor
 * receives the values plus the mask, so the model's own defaults fill the gaps. That constructor
 * is cached after first use. Writing emits all eight keys in one fixed order through three shared
 * adapters: String, Int and Float.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    /**
     * The position of each name here is the index selectName returns. Reordering this list without
     * changing the branches in fromJson would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_chapter_title",
        "end_chapter_title",
        "count",
        "origin_price",
        "real_price",
        "dedicated_premium",
        "discount",
        "discount_relief"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startChapterTitle")

    /**
     * A single Int adapter handles count, origin_price, real_price and dedicated_premium, even
     * though it was requested under the name count.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    /**
     * Only the discount key uses the Float adapter, matching the model's Float property.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        var count = 0
        var price = 0
        var discountPrice = 0
        var dedicatedPremium = 0
        var discount = 0f
        var discountText: String? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside options yields -1, and it is skipped together with its value. If a
            // key appears twice, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws through unexpectedNull, which reports the
                    // Kotlin name and the JSON key. Only a key's absence lets its default apply.
                    startChapterTitle =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "startChapterTitle",
                            "start_chapter_title",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    endChapterTitle =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "endChapterTitle",
                            "end_chapter_title",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("count", "count", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    price =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("price", "origin_price", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    discountPrice =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discountPrice", "real_price", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    dedicatedPremium =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    discount =
                        floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discount", "discount", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    discountText =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "discountText",
                            "discount_relief",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // -1 with its low eight bits cleared is -256, which means all eight keys were read. In
        // that case the three string locals were all assigned non-null values and the casts hold.
        if (mask == -256) {
            return BatchSubscribeInfoModel(
                startChapterTitle = startChapterTitle as String,
                endChapterTitle = endChapterTitle as String,
                count = count,
                price = price,
                discountPrice = discountPrice,
                dedicatedPremium = dedicatedPremium,
                discount = discount,
                discountText = discountText as String
            )
        }
        // Example: if only count and discount arrive, the mask is -1 - 4 - 64 = -69. The other six
        // bits stay set, so this path runs and those six properties take the model's defaults:
        // empty strings and 0.
        val localConstructor: Constructor<BatchSubscribeInfoModel> = constructorRef
            ?: BatchSubscribeInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments must follow the parameter types listed in getDeclaredConstructor, with the
        // mask second to last. The final null fills the marker slot.
        return localConstructor.newInstance(
            startChapterTitle,
            endChapterTitle,
            count,
            price,
            discountPrice,
            dedicatedPremium,
            discount,
            discountText,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in the same order as options, and each uses the same JSON name the
        // reader expects, so the output reads back into an equal model.
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)

        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)

        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("origin_price")
        intAdapter.toJson(writer, value.price)

        writer.name("real_price")
        intAdapter.toJson(writer, value.discountPrice)

        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)

        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)

        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeInfoModel)"
}
