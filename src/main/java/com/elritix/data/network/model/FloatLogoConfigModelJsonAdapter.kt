/*
 * Converts FloatLogoConfigModel to and from JSON with Moshi, handing the two nested objects to
 * their own Moshi adapters and the ratio to a string adapter. Decoding collects fields in any
 * order into local variables and skips unknown keys. It builds the model only after the closing
 * brace, when it can tell whether the required keys were seen.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FloatLogoConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FloatLogoConfigModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("float_logo", "auth", "to_money_ratio")

    private val floatLogoModelAdapter: JsonAdapter<FloatLogoModel> =
        moshi.adapter(FloatLogoModel::class.java, emptySet(), "floatLogo")

    private val floatAuthModelAdapter: JsonAdapter<FloatAuthModel> =
        moshi.adapter(FloatAuthModel::class.java, emptySet(), "floatAuth")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "toMoneyRatio")

    override fun fromJson(reader: JsonReader): FloatLogoConfigModel {
        // Null here means the key has not been seen yet. Unlike toMoneyRatio, these fields have no
        // fallback value.
        var floatLogo: FloatLogoModel? = null
        var floatAuth: FloatAuthModel? = null
        var toMoneyRatio = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, while an absent key is
                // caught later by missingProperty, so the two cases report different errors.
                0 -> floatLogo = floatLogoModelAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("floatLogo", "float_logo", reader)

                1 -> floatAuth = floatAuthModelAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("floatAuth", "auth", reader)

                2 -> toMoneyRatio = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("toMoneyRatio", "to_money_ratio", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If float_logo is present but auth is not, the whole object is still read first, and
        // missingProperty is then thrown for auth. If both are present, a missing to_money_ratio
        // simply leaves an empty string.
        return FloatLogoConfigModel(
            floatLogo = floatLogo ?: throw JsonUtil.missingProperty(
                "floatLogo",
                "float_logo",
                reader
            ),
            floatAuth = floatAuth ?: throw JsonUtil.missingProperty("floatAuth", "auth", reader),
            toMoneyRatio = toMoneyRatio
        )
    }

    override fun toJson(writer: JsonWriter, value_: FloatLogoConfigModel?) {
        // Null is rejected rather than written as JSON null, so callers with nullable values need
        // a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("float_logo")
        floatLogoModelAdapter.toJson(writer, value_.floatLogo)
        writer.name("auth")
        floatAuthModelAdapter.toJson(writer, value_.floatAuth)
        writer.name("to_money_ratio")
        stringAdapter.toJson(writer, value_.toMoneyRatio)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FloatLogoConfigModel)"
}
