/*
 * Converts between JSON objects and WelfareSignModel with Moshi, mapping five snake_case keys to
 * the model's properties. fromJson reads the object once and sends each known key to the list
 * adapter or the shared string adapter. It rejects explicit nulls and records in a bit mask which
 * properties arrived. When all five arrived it calls the primary constructor directly; otherwise
 * it finds Kotlin's defaults constructor by reflection once, caches it in constructorRef, and lets
 * the mask choose which properties take defaults. toJson writes all five keys back in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class WelfareSignModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<WelfareSignModel>() {

    /**
     * Index order here is the contract for selectName below: 0 is list and 4 is today_date, and
     * each index also owns the mask bit with the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "background_url",
        "today_premium",
        "tomorrow_premium",
        "today_date"
    )

    /**
     * MutableList::class.java is java.util.List on the JVM, so this resolves Moshi's adapter for
     * List<WelfareSignListModel>. It is built once when the adapter is constructed and reused for
     * every read and write.
     */
    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                WelfareSignListModel::class.java
            ), emptySet(), "welfareSignList"
        )

    /**
     * One String adapter serves all four string properties; the label passed in does not tie it to
     * bgCover alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bgCover")

    @Volatile
    private var constructorRef: Constructor<WelfareSignModel>? = null

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // The cache is read once so the rest of the call works on a stable local copy.
        var localConstructor = constructorRef
        reader.beginObject()
        // Each property read from JSON clears its bit; bits still set are filled with defaults.
        var mask = -1
        // The holders start as null, and a property whose key never appears stays null. It is
        // still passed to the defaults constructor, which replaces it because its mask bit is
        // still set.
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = null
        var todayPremium: String? = null
        var tomorrowPremium: String? = null
        var todayDate: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key;
            // that key's name and value are skipped, so unknown fields never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with Moshi's unexpected-null error naming
                    // both the property and its JSON key, instead of falling back to the default.
                    if (welfareSignList == null) throw JsonUtil.unexpectedNull("welfareSignList", "list", reader)
                    // Clears bit 0 only; a repeated key overwrites the value, and clearing an
                    // already cleared bit changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bgCover = stringAdapter.fromJson(reader)
                    if (bgCover == null) throw JsonUtil.unexpectedNull("bgCover", "background_url", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    todayPremium = stringAdapter.fromJson(reader)
                    if (todayPremium == null) throw JsonUtil.unexpectedNull(
                        "todayPremium",
                        "today_premium",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tomorrowPremium = stringAdapter.fromJson(reader)
                    if (tomorrowPremium == null) throw JsonUtil.unexpectedNull(
                        "tomorrowPremium",
                        "tomorrow_premium",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    todayDate = stringAdapter.fromJson(reader)
                    if (todayDate == null) throw JsonUtil.unexpectedNull(
                        "todayDate",
                        "today_date",
                        reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, which happens only when every key
        // appeared. Example: a body missing only today_date leaves bit 4 set, so mask is
        // 0xfffffff0 and the reflective path runs.
        return if (mask == 0xffffffe0.toInt()) {
            // The !! assertions hold here because a cleared bit means that holder was assigned a
            // non-null value.
            WelfareSignModel(
                welfareSignList!!,
                bgCover!!,
                todayPremium!!,
                tomorrowPremium!!,
                todayDate!!
            )
        } else {
            // Synthetic constructor that applies the model's default values for missing properties.
            val localConstructorVal = localConstructor
            if (localConstructorVal == null) {
                // Kotlin's defaults constructor takes the five properties, then an Int mask whose
                // set bits select defaults, then a marker slot that is passed as null.
                localConstructor = WelfareSignModel::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stores the constructor so later calls skip reflection; concurrent first calls
                // may each look it up, and every one of them finds the same constructor.
                this.constructorRef = localConstructor
            }
            val localInstance =
                localConstructor!!.newInstance(
                    welfareSignList,
                    bgCover,
                    todayPremium,
                    tomorrowPremium,
                    todayDate,
                    mask,
                    null
                )
            localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
        // A null model is rejected rather than written as JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every key is written on each call, including values equal to the defaults, so output
        // carries all five keys in this order.
        writer.beginObject()
        writer.name("list")
        listOfWelfareSignListModelAdapter.toJson(writer, value.welfareSignList)
        writer.name("background_url")
        stringAdapter.toJson(writer, value.bgCover)
        writer.name("today_premium")
        stringAdapter.toJson(writer, value.todayPremium)
        writer.name("tomorrow_premium")
        stringAdapter.toJson(writer, value.tomorrowPremium)
        writer.name("today_date")
        stringAdapter.toJson(writer, value.todayDate)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type when the adapter is printed.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("WelfareSignModel").append(')')
        .toString()
}
