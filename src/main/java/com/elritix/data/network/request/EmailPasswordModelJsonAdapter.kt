/*
 * Converts EmailPasswordModel to and from a JSON object with three keys, each a required non-null
 * string. fromJson reads the object once, matches each name against options by index and keeps
 * each value in a local, so the order of keys in the input does not matter. It builds the model
 * only after endObject. toJson writes the same three keys in a fixed order through the one shared
 * string adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailPasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPasswordModel>() {
    /**
     * The indexes 0, 1 and 2 of these names are the branch numbers in fromJson's when, so
     * reordering the names would send values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "password", "nickname")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EmailPasswordModel {
        var email: String? = null
        var password: String? = null
        var nickname: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("email", "email", reader)
                1 -> password =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("password", "password", reader)
                2 -> nickname =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("nickname", "nickname", reader)
                -1 -> {
                    // An unknown key such as "age" returns -1 and is consumed together with its
                    // value, so extra fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and raises a missing-property error
        // here, which is separate from the unexpected-null error for a key sent as JSON null.
        return EmailPasswordModel(
            email = email ?: throw JsonUtil.missingProperty("email", "email", reader),
            password = password ?: throw JsonUtil.missingProperty("password", "password", reader),
            nickname = nickname ?: throw JsonUtil.missingProperty("nickname", "nickname", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailPasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailPasswordModel)"

}
