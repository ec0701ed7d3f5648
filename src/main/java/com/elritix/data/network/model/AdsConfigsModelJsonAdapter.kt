/*
 * Converts AdsConfigsModel to and from a JSON object with update_time and list, passing the int
 * value to an int adapter and the list object to a map adapter with string keys and AdConfigModel
 * values. fromJson tracks which of the two keys appeared in a mask and uses the plain constructor
 * only when both did. Otherwise it goes through a cached reflective constructor that fills in the
 * defaults. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "updateTime")
    /**
     * The map type is built with Types.newParameterizedType so Moshi can find an adapter for its
     * String keys and AdConfigModel values.
     */
    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            AdConfigModel::class.java), emptySet(), "ads")

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigsModel {
        var updateTime: Int? = 0
        // Stays null when list is absent; the default empty map then replaces it because bit 1 of
        // the mask is still set.
        var ads: MutableMap<String, AdConfigModel>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime",
                        "update_time", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?: throw unexpectedNull("ads",
                        "list", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. With only update_time present the mask is
        // 0xfffffffe, so the reflective path supplies an empty mutable map for ads.
        return if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AdsConfigsModel(
                updateTime!!,
                ads as MutableMap<String, AdConfigModel>
            )
        } else {
            var localConstructor: Constructor<AdsConfigsModel>? = constructorRef
            if (localConstructor == null) {
                // The MutableMap parameter is java.util.Map on the JVM, hence Map::class.java; the
                // trailing int and marker select the defaults-aware constructor.
                localConstructor = AdsConfigsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(
                updateTime,
                ads,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value!!.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdsConfigsModel)"
    }
}
