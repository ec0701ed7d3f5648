/*
 * Converts PurchaseProductModel to and from a JSON object, reading and writing its 14 properties
 * under the JSON names listed in options. fromJson matches each incoming name to an index and
 * decodes the value with one of three shared per-type adapters. It also clears that index's bit in
 * a mask, so that once the object ends the code knows which properties were present. When all 14
 * arrived it calls the primary constructor directly; otherwise it looks up a defaults-aware
 * constructor once, caches it, and passes the mask so absent properties keep their declared
 * defaults. toJson writes every property back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PurchaseProductModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseProductModel>() {

    /**
     * selectName returns a position in this list, and that position is both the case index and the
     * mask bit in fromJson; for example "currency" is index 5 and bit 0x20, so reordering entries
     * would shift every case and bit. Several JSON names differ from the property names, such as
     * currency for currencyCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "premium",
        "priceValue",
        "first",
        "currency",
        "type",
        "badge_text",
        "badge_color",
        "is_open_vip",
        "vip_premium",
        "prize",
        "coin_num",
        "premium_num"
    )

    /**
     * One String adapter serves all eleven string properties; the trailing name is the field
     * reported if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used only for priceValue, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "priceValue")

    /**
     * Shared by first and isOpenVip, the two Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "first")

    @Volatile
    private var constructorRef: Constructor<PurchaseProductModel>? = null
    override fun fromJson(reader: JsonReader): PurchaseProductModel? {
        // Locals start as null, 0 or false and matter only once their mask bit is cleared; absent
        // ones are passed as placeholders and replaced by declared defaults inside the
        // constructor.
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        var priceValue: Int? = 0
        var first: Boolean? = false
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var isOpenVip: Boolean? = false
        var vipPremium: String? = null
        var prize: String? = null
        var coinNum: String? = null
        var premiumNum: String? = null
        // Every bit starts set, meaning the default should be used, and reading property n clears
        // bit n; only bits 0 to 13 are ever cleared, so the upper 18 bits stay set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are consumed together with their values, so unknown
                    // keys are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null throws here instead of falling back to the default; only a
                    // missing key gets the default. A repeated key overwrites the earlier value
                    // and clears the same bit again.
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    premium = stringAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    priceValue = intAdapter.fromJson(reader)
                    if (priceValue == null) {
                        throw JsonUtil.unexpectedNull("priceValue", "priceValue", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    first = booleanAdapter.fromJson(reader)
                    if (first == null) {
                        throw JsonUtil.unexpectedNull("first", "first", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        // The error reports the property name and then the JSON key, which differ
                        // for this field.
                        throw JsonUtil.unexpectedNull("currencyCode", "currency", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw JsonUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    isOpenVip = booleanAdapter.fromJson(reader)
                    if (isOpenVip == null) {
                        throw JsonUtil.unexpectedNull("isOpenVip", "is_open_vip", reader)
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    vipPremium = stringAdapter.fromJson(reader)
                    if (vipPremium == null) {
                        throw JsonUtil.unexpectedNull("vipPremium", "vip_premium", reader)
                    }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    prize = stringAdapter.fromJson(reader)
                    if (prize == null) {
                        throw JsonUtil.unexpectedNull("prize", "prize", reader)
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    coinNum = stringAdapter.fromJson(reader)
                    if (coinNum == null) {
                        throw JsonUtil.unexpectedNull("coinNum", "coin_num", reader)
                    }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    premiumNum = stringAdapter.fromJson(reader)
                    if (premiumNum == null) {
                        throw JsonUtil.unexpectedNull("premiumNum", "premium_num", reader)
                    }
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // all 14 properties were present: use the primary constructor
        if (mask == 0xFFFFC000.toInt()) {
            // 0xFFFFC000 is -1 with bits 0 to 13 cleared, so this path runs only when every key
            // appeared. The casts and !! cannot fail, because each read already rejected null.
            return PurchaseProductModel(
                id as String,
                name as String,
                premium as String,
                priceValue!!,
                first!!,
                currencyCode as String,
                type as String,
                badgeText as String,
                badgeColor as String,
                isOpenVip!!,
                vipPremium as String,
                prize as String,
                coinNum as String,
                premiumNum as String
            )
        }
        // If two threads both find the field empty, both look up the constructor and store
        // equivalent results.
        if (constructorRef == null) {
            // The parameters are the 14 property types in declaration order, then an Int for the
            // mask and a marker type. If they do not match the data class, getDeclaredConstructor
            // throws NoSuchMethodException.
            val constructor = PurchaseProductModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        val localConstructor = constructorRef!!
        // Example: JSON holding only id and priceValue leaves mask at -1 with bits 0 and 3
        // cleared, which is 0xFFFFFFF6. The constructor keeps those two values and uses declared
        // defaults for the other twelve, and the final null fills the marker slot.
        return localConstructor.newInstance(
            id,
            name,
            premium,
            priceValue,
            first,
            currencyCode,
            type,
            badgeText,
            badgeColor,
            isOpenVip,
            vipPremium,
            prize,
            coinNum,
            premiumNum,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        // A null model is rejected; to write nulls, callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All 14 keys are always written under the same JSON names as options, so default values
        // such as empty strings are emitted rather than left out.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("premium")
        stringAdapter.toJson(writer, value.premium)
        writer.name("priceValue")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("first")
        booleanAdapter.toJson(writer, value.first)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("is_open_vip")
        booleanAdapter.toJson(writer, value.isOpenVip)
        writer.name("vip_premium")
        stringAdapter.toJson(writer, value.vipPremium)
        writer.name("prize")
        stringAdapter.toJson(writer, value.prize)
        writer.name("coin_num")
        stringAdapter.toJson(writer, value.coinNum)
        writer.name("premium_num")
        stringAdapter.toJson(writer, value.premiumNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseProductModel)"
    }
}
