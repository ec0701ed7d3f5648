/*
 * Converts WelfareSignListModel objects to and from JSON. Each recognised key is read through a
 * shared Int, String or Boolean adapter, explicit nulls throw, and one bit per field is cleared in
 * index as it is seen. A complete object goes straight to the constructor, while a partial one
 * goes through the cached reflective default-arguments constructor. toJson writes all seven
 * properties back, including inActivity under the key isActivity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class WelfareSignListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareSignListModel>() {

    /**
     * Positions here are the numbers selectName returns, and the when branches and bit masks below
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signed_day", "premium", "final_premium",
            "status", "icon_url", "isActivity", "date")

    /**
     * The Int adapter reads signed_day, premium and final_premium. One String adapter serves
     * status, icon_url and date.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "signedDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "inActivity")

    /**
     * Filled on the first partial object and reused afterwards, so the reflective lookup normally
     * runs once per adapter.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelfareSignListModel)"

    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        // Each cleared bit marks a field that was present in the JSON.
        var index = -1
        // The 0 for signedDay is only a placeholder. If signed_day is absent, bit 0 stays set and
        // the constructor substitutes its declared default of 1.
        var signedDay: Int? = 0
        var premium: Int? = 0
        var finalPremium: Int? = 0
        var status: String? = null
        var iconUrl: String? = null
        var inActivity: Boolean? = false
        var date: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys come back as -1 and are skipped. For duplicated keys the last value
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    signedDay = intAdapter.fromJson(reader)
                    if (signedDay == null) {
                        throw JsonUtil.unexpectedNull("signedDay",
                                "signed_day", reader)
                    }
                    index = index and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonUtil.unexpectedNull("premium",
                                "premium", reader)
                    }
                    index = index and 2.inv()
                }
                2 -> {
                    finalPremium = intAdapter.fromJson(reader)
                    if (finalPremium == null) {
                        throw JsonUtil.unexpectedNull("finalPremium",
                                "final_premium", reader)
                    }
                    index = index and 4.inv()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonUtil.unexpectedNull("status", "status",
                                reader)
                    }
                    index = index and 8.inv()
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw JsonUtil.unexpectedNull("iconUrl", "icon_url",
                                reader)
                    }
                    index = index and 0x10.inv()
                }
                5 -> {
                    inActivity = booleanAdapter.fromJson(reader)
                    // A null isActivity is an error, while an absent one yields false.
                    if (inActivity == null) {
                        throw JsonUtil.unexpectedNull("inActivity",
                                "isActivity", reader)
                    }
                    index = index and 0x20.inv()
                }
                6 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) {
                        throw JsonUtil.unexpectedNull("date", "date",
                                reader)
                    }
                    index = index and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Seven cleared low bits turn -1 into -128. If only signed_day is missing, index is -127
        // and the default constructor receives that mask. signedDay then becomes 1, and the other
        // fields keep their parsed values.
        if (index == -128) {
            return WelfareSignListModel(
                    signedDay!!,
                    premium!!,
                    finalPremium!!,
                    status!!,
                    iconUrl!!,
                    inActivity!!,
                    date!!
            )
        } else {
            // Some fields were missing: the synthetic constructor fills in their defaults.
            return (this.constructorRef ?: WelfareSignListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
                    .newInstance(signedDay, premium, finalPremium, status, iconUrl,
                            inActivity, date,
                            index, null as JsonUtil?)
        }
    }

    /**
     * Properties are written in declaration order. A null value is refused, so nullable output
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_day")
        intAdapter.toJson(writer, value.signedDay); writer.name("premium")
        intAdapter.toJson(writer, value.premium); writer.name("final_premium")
        intAdapter.toJson(writer, value.finalPremium); writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("isActivity")
        // The Kotlin property inActivity is written under isActivity to match what fromJson
        // expects.
        booleanAdapter.toJson(writer, value.inActivity); writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
