/*
 * Reads and writes HistoryCloudSave as a JSON object whose only key, books, carries a nullable
 * string array held in save. fromJson records in markCount whether books was present. It then
 * chooses between the direct constructor and a cached default-argument constructor found by
 * reflection.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class HistoryCloudSaveJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudSave>() {
    private val options: JsonReader.Options = JsonReader.Options.of("books")
    /**
     * Built on a generic array type so Moshi supplies an array adapter with String elements, and
     * the declared type allows null.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(JsonUtil.GenericArrayTypeImpl(String::class.java), emptySet(), "save")
    @Volatile
    private var constructorRef: Constructor<HistoryCloudSave>? = null

    override fun fromJson(reader: JsonReader): HistoryCloudSave? {
        // Bit 0 stays set unless books appears, so a missing key leaves the value at -1 and forces
        // the default path.
        var markCount = -1
        var save: Array<String>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    save = nullableArrayOfStringAdapter.fromJson(reader)
                    markCount = markCount and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (markCount == (1 shl 0).inv()) {
            return HistoryCloudSave(save = save)
        } else {
            // Because the field is volatile, a race can at worst look the constructor up twice,
            // and either lookup gives an equivalent constructor.
            val constructorRef = constructorRef
                    ?: HistoryCloudSave::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(Array<String>::class.java, Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            // The trailing null fills the marker parameter, and save is passed as read but ignored
            // wherever the mask flags it.
            return constructorRef.newInstance(save, markCount, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HistoryCloudSave?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("books")
        nullableArrayOfStringAdapter.toJson(writer, value.save)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(HistoryCloudSave)"
}
