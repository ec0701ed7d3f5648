/*
 * Maps ChapterSubscribeInfoModel to and from a JSON object with twelve snake_case keys, such as
 * "chapter_id" for id and "discount_relief" for discountText. fromJson dispatches on the index
 * selectName gives each key, decodes the value with one of four typed adapters and clears that
 * key's bit in a 32-bit mask. Once the object ends, a fully cleared low 12 bits allows the primary
 * constructor. Any other mask goes through the cached synthetic constructor, which fills each
 * missing property from the class default. toJson emits all twelve keys in the same order as the
 * options list.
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
 * JSON reader/writer for [ChapterSubscribeInfoModel].
 *
 * @param moshi Moshi instance used for adapter lookup.
 */
@SuppressWarnings("unused", "RedundantVisibilityModifier", "RedundantSetter")
class ChapterSubscribeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterSubscribeInfoModel>() {
    /**
     * Index i in this list matches branch i in fromJson and bit (1 shl i) in the mask, so adding,
     * removing or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "chapter_price", "chapter_content", "read_tips", "cost_type", "is_new_book", "original_price", "if_discount_price", "dedicated_premium", "discount", "discount_relief")

    /**
     * Shared by the five Int properties: id, realPrice, type, originPrice, discountPrice and
     * dedicatedPremium (six in all).
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by title, content, readTips and discountText. None of them accepts a JSON null,
     * because each branch throws on a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Used only for is_new_book; floatAdapter below serves only discount.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNewBook")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "discount")

    /**
     * Stays null until a payload lacks at least one key. The lookup happens once and is kept,
     * though concurrent first calls may each perform it.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        var id: Int? = 0
        // String locals start as null, while primitive locals start at zero or false. Either way,
        // they matter only when the key was read, since otherwise the default is applied.
        var title: String? = null
        var realPrice: Int? = 0
        var content: String? = null
        var readTips: String? = null
        var type: Int? = 0
        var isNewBook: Boolean? = false
        var originPrice: Int? = 0
        var discountPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var discount: Float? = 0f
        var discountText: String? = null
        // Bits 0 through 11 track the twelve keys. Bits 12 and above are never cleared, so a
        // complete object leaves exactly 0xfffff000.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are skipped together with their whole value,
                    // so extra fields from the server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key replaces the earlier value, and clearing its already-cleared
                    // bit changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "chapter_id", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "chapter_title", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    realPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("realPrice", "chapter_price", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("content", "chapter_content", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("readTips", "read_tips", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "cost_type", reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("originPrice", "original_price", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    discountPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discountPrice", "if_discount_price", reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    discount = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discount", "discount", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discountText", "discount_relief", reader)
                    // This is the highest bit used (0x800 = 1 shl 11), so it matches the last
                    // entry in the options list.
                    mask = mask and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve fields were present, so the primary constructor can be used
        return if (mask == 0xfffff000.toInt()) {
            // The casts succeed because a fully cleared mask means each local was assigned a
            // non-null value in its branch.
            ChapterSubscribeInfoModel(
                id = id as Int,
                title = title as String,
                realPrice = realPrice as Int,
                content = content as String,
                readTips = readTips as String,
                type = type as Int,
                isNewBook = isNewBook as Boolean,
                originPrice = originPrice as Int,
                discountPrice = discountPrice as Int,
                dedicatedPremium = dedicatedPremium as Int,
                discount = discount as Float,
                discountText = discountText as String
            )
        } else {
            // For example, if only "discount_relief" is missing, mask = 0xfffff800; bit 11 stays
            // set, so this path builds the object and discountText takes its declared default. The
            // parameter types must match the primary constructor in order, followed by the Int
            // mask and the marker.
            val localConstructorRef = constructorRef ?: ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Values for keys that were never read are still passed, but the set mask bits make
            // the synthetic constructor ignore them.
            localConstructorRef.newInstance(
                id,
                title,
                realPrice,
                content,
                readTips,
                type,
                isNewBook,
                originPrice,
                discountPrice,
                dedicatedPremium,
                discount,
                discountText,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChapterSubscribeInfoModel?) {
        // Only non-null models are written; null values need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)

        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("chapter_price")
        intAdapter.toJson(writer, value_.realPrice)

        writer.name("chapter_content")
        stringAdapter.toJson(writer, value_.content)

        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)

        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)

        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)

        writer.name("original_price")
        intAdapter.toJson(writer, value_.originPrice)

        writer.name("if_discount_price")
        intAdapter.toJson(writer, value_.discountPrice)

        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)

        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)

        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        // Every property is written, including ones that still hold their defaults, so an object
        // read with missing keys writes back with all twelve keys.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterSubscribeInfoModel)"
}
