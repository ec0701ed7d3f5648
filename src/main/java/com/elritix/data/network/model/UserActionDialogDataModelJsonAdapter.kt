/*
 * Converts UserActionDialogDataModel to and from a JSON object keyed expire_time and pops, reading
 * the map through a Moshi adapter for MutableMap of String to UserActionPopModel. fromJson clears
 * one mask bit per key it sees. If either key is missing, it calls the Kotlin defaults
 * constructor, cached in constructorRef, so expireTime falls back to 0 and pops to an empty map.
 * toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class UserActionDialogDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionDialogDataModel>() {
    /**
     * The order here sets the indices 0 and 1 used by the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "pops")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "expireTime")

    private val mutableMapOfStringUserActionPopModelAdapter: JsonAdapter<MutableMap<String, UserActionPopModel>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            UserActionPopModel::class.java), emptySet(), "pops")

    override fun toString(): String = "GeneratedJsonAdapter(UserActionDialogDataModel)"

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        var expireTime: Int? = 0
        reader.beginObject()
        var pops: MutableMap<String, UserActionPopModel>? = null
        // Bit 0 is expire_time and bit 1 is pops, so 0xfffffffc means both were read. A body with
        // only expire_time leaves 0xfffffffe, so pops becomes an empty map.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expireTime = intAdapter.fromJson(reader)
                    if (expireTime == null) {
                        throw JsonUtil.unexpectedNull("expireTime", "expire_time",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader)
                    // Unlike an absent key, an explicit null for pops is rejected instead of
                    // becoming an empty map.
                    if (pops == null) {
                        throw JsonUtil.unexpectedNull("pops", "pops", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be called directly
        return if (mask0 == 0xfffffffc.toInt()) {
            UserActionDialogDataModel(expireTime as Int, pops as MutableMap<String, UserActionPopModel>)
        } else {
            // Missing fields are filled in by the synthetic defaults constructor
            val constructorRef = this.constructorRef
                    ?: UserActionDialogDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    MutableMap::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(expireTime, pops, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionDialogDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_time")
        intAdapter.toJson(writer, value.expireTime); writer.name("pops")
        mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value.pops)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null
}
