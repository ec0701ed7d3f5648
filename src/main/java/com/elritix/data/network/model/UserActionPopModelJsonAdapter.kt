/*
 * Converts UserActionPopModel to and from a JSON object that holds a runtime flag and an actions
 * map keyed by string. The Moshi instance must be able to supply an adapter for
 * UserActionPopActionDetailModel, which decodes each map value. fromJson uses the same mask scheme
 * as the detail adapter. When both keys are present, it calls the constructor directly; otherwise
 * the cached default-argument constructor supplies false for runtime or a new empty linked map for
 * actions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor

class UserActionPopModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopModel>() {
    /**
     * Index 0 is runtime (mask bit 0x1) and index 1 is actions (mask bit 0x2).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "runtime")

    /**
     * Describes MutableMap<String, UserActionPopActionDetailModel> as a parameterized type, so
     * each value inside the JSON object under "actions" is decoded by the detail model adapter.
     */
    private val mutableMapOfStringUserActionPopActionDetailModelAdapter: JsonAdapter<MutableMap<String,
            UserActionPopActionDetailModel>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            UserActionPopActionDetailModel::class.java), emptySet(), "actions")

    /**
     * Cached after the first lookup, so later objects with missing keys skip the reflective
     * search.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserActionPopModel {
        // false and null are placeholders; a missing key keeps its bit set, and the constructor
        // substitutes the declared default.
        var runtime: Boolean? = false
        var actions: MutableMap<String, UserActionPopActionDetailModel>? = null
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws instead of falling back to the default.
                    runtime = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("runtime", "runtime",
                            reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    actions = mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("actions", "actions", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared: every property was present in the JSON.
        if (mask == 0xfffffffc.toInt()) {
            return UserActionPopModel(
                    runtime = runtime as Boolean,
                    actions = actions as MutableMap<String, UserActionPopActionDetailModel>
            )
        } else {
            // Some properties were missing: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<UserActionPopModel> = this.constructorRef
                    ?: UserActionPopModel::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            MutableMap::class.java,
                            Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Example: {"runtime": true} clears only bit 0x1, so mask is 0xfffffffe, runtime is
            // true and actions becomes a new empty linked map; {} leaves mask at -1, so both
            // properties take their defaults.
            return localConstructor.newInstance(
                    runtime,
                    actions,
                    mask,
                    null
            )
        }
    }

    /**
     * Always writes both keys, runtime first, even when they hold the default values.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserActionPopModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("runtime")
        booleanAdapter.toJson(writer, value_.runtime)
        writer.name("actions")
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserActionPopModel)"
    }
}
