/*
 * Maps AdsExchangeItemModel to and from a JSON object with seven keys, using separate adapters for
 * ints, nullable ints, strings and booleans. Since discountIcon is the only parameter with a
 * default, the mask tracks just that one key. The five non-null fields without defaults are
 * checked with missingProperty after the whole object is read, and originPremium may stay null.
 * When discount_icon appeared, fromJson calls the plain constructor; otherwise it calls a
 * reflectively found constructor, cached in constructorRef, that applies the default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdsExchangeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsExchangeItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "need_premium", "origin_premium", "no_ad_time", "discount_icon", "time_unit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")
    /**
     * Int::class.javaObjectType asks for the boxed type, whose adapter accepts JSON null, so
     * origin_premium needs no null check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "originPremium")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "discountIcon")

    @Volatile
    private var constructorRef: Constructor<AdsExchangeItemModel>? = null

    override fun fromJson(reader: JsonReader): AdsExchangeItemModel {
        var id: Int? = null
        var name: String? = null
        var premium: Int? = null
        var originPremium: Int? = null
        var noAdTime: Int? = null
        var discountIcon: Boolean? = false
        var timeUnit: String? = null
        // Only bit 5, for the sixth parameter discountIcon, is ever cleared; the other bits stay
        // set but do not matter because those parameters have no defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any required key throws at once instead of being treated as
                    // missing.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                }
                2 -> {
                    premium = intAdapter.fromJson(reader) ?: throw unexpectedNull("premium",
                        "need_premium", reader)
                }
                3 -> {
                    // An explicit null is stored as is; no mask bit is needed because this
                    // parameter has no default.
                    originPremium = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    noAdTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("noAdTime",
                        "no_ad_time", reader)
                }
                5 -> {
                    discountIcon = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("discountIcon",
                        "discount_icon", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    timeUnit = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timeUnit",
                        "time_unit", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffdf is all bits set except 0x20, so it matches only when discount_icon was read.
        // For example, an object without discount_icon keeps mask -1 and takes the reflective
        // path, which sets discountIcon to false.
        return if (mask == 0xffffffdf.toInt()) {
            AdsExchangeItemModel(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                premium ?: throw missingProperty("premium", "need_premium", reader),
                originPremium,
                noAdTime ?: throw missingProperty("noAdTime", "no_ad_time", reader),
                discountIcon!!,
                timeUnit ?: throw missingProperty("timeUnit", "time_unit", reader)
            )
        } else {
            var localConstructor: Constructor<AdsExchangeItemModel>? = constructorRef
            if (localConstructor == null) {
                // Parameter types must match the declaration exactly: the nullable originPremium
                // is the boxed Integer, followed by the int mask and the marker.
                localConstructor = AdsExchangeItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                premium ?: throw missingProperty("premium", "need_premium", reader),
                originPremium,
                noAdTime ?: throw missingProperty("noAdTime", "no_ad_time", reader),
                discountIcon,
                timeUnit ?: throw missingProperty("timeUnit", "time_unit", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsExchangeItemModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value!!.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("need_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("origin_premium")
        nullableIntAdapter.toJson(writer, value.originPremium)
        writer.name("no_ad_time")
        intAdapter.toJson(writer, value.noAdTime)
        writer.name("discount_icon")
        booleanAdapter.toJson(writer, value.discountIcon)
        writer.name("time_unit")
        stringAdapter.toJson(writer, value.timeUnit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdsExchangeItemModel)"
    }
}
