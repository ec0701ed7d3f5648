/*
 * Reads and writes UserProofreadModel as a JSON object whose only key, "result", holds a boolean.
 * With no default to fall back on, the key is required on read, and it is always written.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class UserProofreadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProofreadModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "access"
    )

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        // null here means "result" has not been seen yet; this is checked once the object closes.
        var access: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    access = booleanAdapter.fromJson(reader)
                    // A key that is present but holds JSON null is rejected here, separately from
                    // a missing key.
                    if (access == null) {
                        throw JsonUtil.unexpectedNull("access", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // {} throws missingProperty here, while {"result":true,"x":1} yields access = true because
        // the extra key was skipped.
        if (access == null) {
            throw JsonUtil.missingProperty("access", "result", reader)
        }
        return UserProofreadModel(access = access)
    }

    /**
     * A null value is rejected; otherwise exactly one key is written.
     */
    override fun toJson(writer: JsonWriter, value_: UserProofreadModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.access)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserProofreadModel)"
}
