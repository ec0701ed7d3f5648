/*
 * Converts AuthUuidModel to and from a JSON object keyed device_id, timestamp and auth_token.
 * fromJson accepts keys in any order and decodes each one with the String or Long adapter. A
 * bitmask records whether deviceId and authToken were read. If both were read, the plain
 * constructor is called; otherwise a reflective constructor that takes the mask fills the absent
 * ones from their defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class AuthUuidModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthUuidModel>() {
    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    /**
     * The key order must match the when-branch indices in fromJson, because selectName returns the
     * matched key's position, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id",
            "timestamp", "auth_token")

    /**
     * Shared by deviceId and authToken; callers throw unexpectedNull when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "timestamp")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("AuthUuidModel").append(')') }

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        // Every bit starts set, and reading a key clears its bit: bit 0 for deviceId, bit 2 for
        // authToken. timestamp has no bit because it is required on both construction paths.
        var mask = -1
        var deviceId: String? = null
        var timestamp: Long? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    deviceId =
                            this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("deviceId",
                                    "device_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> timestamp =
                        this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timestamp",
                                "timestamp", reader)
                2 -> {
                    authToken =
                            this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("authToken",
                                    "auth_token", reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask marks a defaulted property that was absent from the JSON.
        if (mask == -6) {
            // -6 equals -1 with bits 0 and 2 cleared, so both strings were read non-null and the
            // casts hold.
            return AuthUuidModel(
                    deviceId = deviceId as String,
                    timestamp = timestamp ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader),
                    authToken = authToken as String
            )
        }
        // Reached when a key was absent. For example, reading only device_id leaves mask -2 with
        // bit 2 set, so authToken gets its default instead of the null passed in.
        val localConstructor: Constructor<AuthUuidModel> = this.constructorRef
                ?: AuthUuidModel::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                deviceId,
                timestamp ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader),
                authToken,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthUuidModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        this.stringAdapter.toJson(writer, value.deviceId)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value.timestamp)
        writer.name("auth_token")
        this.stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }
}
