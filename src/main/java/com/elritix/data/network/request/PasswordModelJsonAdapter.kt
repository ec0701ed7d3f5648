/*
 * Converts PasswordModel to and from JSON with the required string keys mobile and password and an
 * optional nullable smscode. fromJson fills locals in any key order and tracks only smscode in
 * markCount. Whichever constructor branch runs, it checks the required pair first. toJson writes
 * all three keys and writes smscode as null when it is null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")
    /**
     * A separate adapter typed String? lets smscode be JSON null without raising an error, unlike
     * the two required keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "smsCode")
    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun fromJson(reader: JsonReader): PasswordModel? {
        // Only bit 2, the position of smsCode among the constructor parameters, is ever cleared,
        // because mobile and password have no defaults to track.
        var markCount = -1
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("mobile", "mobile", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    // An explicit "smscode":null still clears the bit, so null is passed directly
                    // rather than through the default.
                    markCount = markCount and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When smscode is present, -1 & ~4 = -5, which equals ~4, so this branch is taken.
        return if (markCount == (1 shl 2).inv()) {
            PasswordModel(
                    mobile ?: throw JsonUtil.missingProperty("mobile", "mobile", reader),
                    password
                            ?: throw JsonUtil.missingProperty("password", "password", reader),
                    smsCode
            )
        } else {
            // Reflection finds the constructor once and caches it in the volatile field for later
            // calls.
            val constructorRef = constructorRef
                    ?: PasswordModel::class.java.getDeclaredConstructor(*arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            // The five slots hold the three properties, the mask and the marker. Filling the array
            // step by step lets the required checks throw before reflection is invoked.
            val result = arrayOfNulls<Any?>(5)
            // The required fields are checked again here because a request that omits smscode
            // still needs mobile and password.
            result[0] = mobile ?: throw JsonUtil.missingProperty("mobile", "mobile", reader)
            result[1] = password ?: throw JsonUtil.missingProperty("password", "password", reader)
            result[2] = smsCode
            result[3] = markCount
            result[4] = null

            constructorRef.newInstance(*result)
        }
    }

    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        nullableStringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasswordModel)"
}
