/*
 * Reads and writes SubRecommendModel for Moshi; the JSON key data holds a list whose elements are
 * handled by Moshi's adapter for StoreRecommendModel. fromJson clears bit 0 for title and bit 1
 * for data. With both keys present it calls the two-argument constructor; otherwise it uses a
 * cached reflective constructor that receives the mask, so an absent property takes its default.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecommendModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Each element of data is decoded by this list adapter, and an exception from any element
     * aborts the whole SubRecommendModel read.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> = moshi
        .adapter<List<StoreRecommendModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "recommends"
        )

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    /**
     * Example: {"title":"A"} leaves mask0 at -2 (bit 1 still set), so recommends gets its default
     * listOf(). An empty object leaves mask0 at -1, so both defaults are used.
     */
    override fun fromJson(reader: JsonReader): SubRecommendModel {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        // Each cleared bit marks a property read from JSON; properties whose bit stays set take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    recommends = listOfStoreRecommendModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recommends",
                            "data",
                            reader
                        )
                    mask0 = mask0 and (1 shl 1).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, so both casts are of
        // non-null values.
        if (mask0 == -4) {
            return SubRecommendModel(
                title as String,
                recommends as List<StoreRecommendModel>
            )
        } else {
            val localConstructor: Constructor<SubRecommendModel> = this.constructorRef
                ?: SubRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // title or recommends may still be null here; the bits left set in mask0 mark those
            // slots for their defaults.
            return localConstructor.newInstance(title, recommends, mask0, null)
        }
    }

    /**
     * Both keys are written even when the title or the list is empty, so reading the output back
     * with fromJson always ends with mask0 == -4.
     */
    override fun toJson(writer: JsonWriter, value_: SubRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubRecommendModel)"
}
