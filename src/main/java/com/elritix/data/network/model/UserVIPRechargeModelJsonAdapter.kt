/*
 * Converts between JSON objects and UserVIPRechargeModel with Moshi, mapping 19 snake_case keys to
 * the model's properties. Reading matches each key against a prebuilt option list and decodes its
 * value with one of three shared primitive adapters. It then clears that key's bit in a 32-bit
 * mask, and skips keys it does not know. Once the object closes, the mask picks how the model is
 * built: the primary constructor when every key was seen, otherwise a default-argument constructor
 * found by reflection and cached for later reads. Writing emits every key in the same fixed order,
 * whatever was read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class UserVIPRechargeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPRechargeModel>() {
    /**
     * Cache for the reflective default-argument constructor, set on the first read that lacks some
     * key. Volatile makes a stored value visible to other threads; two threads reaching that first
     * read together may both look it up and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    /**
     * The position of each name here is both the branch number that selectName returns in fromJson
     * and the bit that branch clears in mask0 (position n clears 1 shl n). Adding or reordering
     * names means changing the branches and the all-present constant as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "badge_color", "badge_text", "currency", "daily_obtain_premium", "desc", "desc2",
        "effective_days", "expiry_time", "first_month_price", "id", "instance_coin",
        "is_first_month", "is_open", "origin_price", "price", "save_money", "title",
        "total_premium", "vip_type"
    )

    /**
     * One adapter per value type, reused by every field of that type; the name argument only
     * labels errors raised while Moshi looks the adapter up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dailyObtainPremium")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFirstMonth")

    /**
     * Expects the reader to be at the start of an object and consumes it through its end. A key
     * seen twice keeps its last value, and a key holding JSON null throws instead of falling back
     * to a default.
     */
    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        reader.beginObject()
        var badgeColor: String? = null
        var badgeText: String? = null
        var currency: String? = null
        // Zero and false here are only placeholders: if the key never appears, its mask bit stays
        // set and the fallback constructor replaces the value with the model's own default.
        var dailyObtainPremium: Int = 0
        var desc: String? = null
        var desc2: String? = null
        var effectiveDays: Int = 0
        var expiryTime: Int = 0
        var firstMonthPrice: String? = null
        var id: String? = null
        var instanceCoin: Int = 0
        var isFirstMonth: Boolean = false
        var isOpen: Boolean = false
        var originPrice: String? = null
        var price: String? = null
        var saveMoney: Int = 0
        var title: String? = null
        var totalPremium: Int = 0
        var vipType: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options, and that branch skips both the
            // name and its value, so extra keys in the object are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull builds a JsonDataException naming both the property and the
                    // JSON key, along with the reader's path.
                    badgeColor = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    dailyObtainPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dailyObtainPremium", "daily_obtain_premium", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc2 = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc2", "desc2", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    effectiveDays = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("effectiveDays", "effective_days", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("firstMonthPrice", "first_month_price", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    instanceCoin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("instanceCoin", "instance_coin", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isOpen", "is_open", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    originPrice = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("originPrice", "origin_price", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    price = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    saveMoney = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("saveMoney", "save_money", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    totalPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("totalPremium", "total_premium", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    vipType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipType", "vip_type", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All 19 fields were present.
        if (mask0 == 0xfff80000.toInt()) {
            // The constant compared just above is -1 with its low 19 bits cleared, one bit per
            // key. Reaching here means every string local was assigned a non-null value, so the
            // casts cannot fail and no reflection is needed.
            return UserVIPRechargeModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                currency = currency as String,
                dailyObtainPremium = dailyObtainPremium,
                desc = desc as String,
                desc2 = desc2 as String,
                effectiveDays = effectiveDays,
                expiryTime = expiryTime,
                firstMonthPrice = firstMonthPrice as String,
                id = id as String,
                instanceCoin = instanceCoin,
                isFirstMonth = isFirstMonth,
                isOpen = isOpen,
                originPrice = originPrice as String,
                price = price as String,
                saveMoney = saveMoney,
                title = title as String,
                totalPremium = totalPremium,
                vipType = vipType as String
            )
        }

        // Missing fields fall back to the model's default values through the synthetic constructor.
        val localConstructor: Constructor<UserVIPRechargeModel> = this.constructorRef
            ?: UserVIPRechargeModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 becomes the constructor's bit field, where a set bit means "use the default", and
        // null fills the marker parameter. For example, an object lacking only desc2 (position 5)
        // leaves mask0 at 0xFFF80020. Bit 0x20 then makes the model default replace the null
        // passed for desc2, while every other value is used as read.
        return localConstructor.newInstance(
            badgeColor, badgeText, currency, dailyObtainPremium, desc, desc2, effectiveDays, expiryTime,
            firstMonthPrice, id, instanceCoin, isFirstMonth, isOpen, originPrice, price, saveMoney, title,
            totalPremium, vipType, mask0, null
        )
    }

    /**
     * Writes a non-null model as one object containing all 19 keys; a null model throws, so
     * callers that need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UserVIPRechargeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so output from toJson read back through
        // fromJson finds every key and takes the primary-constructor path.
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("daily_obtain_premium")
        intAdapter.toJson(writer, value.dailyObtainPremium)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value.desc2)
        writer.name("effective_days")
        intAdapter.toJson(writer, value.effectiveDays)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value.firstMonthPrice)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("instance_coin")
        intAdapter.toJson(writer, value.instanceCoin)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("origin_price")
        stringAdapter.toJson(writer, value.originPrice)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("save_money")
        intAdapter.toJson(writer, value.saveMoney)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("total_premium")
        intAdapter.toJson(writer, value.totalPremium)
        writer.name("vip_type")
        stringAdapter.toJson(writer, value.vipType)
        writer.endObject()
    }

    /**
     * Identifies the adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UserVIPRechargeModel)"
}
