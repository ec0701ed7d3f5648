/*
 * Reads and writes CouponPopupModel as a JSON object, delegating the nested data object to the
 * CouponPopupInfoModel adapter obtained from Moshi. fromJson collects each known key into a local,
 * skips unknown keys, and substitutes defaults for keys that never appeared. toJson always emits
 * all four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class CouponPopupModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponPopupModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(CouponPopupModel)"

    /**
     * Positions 0 to 3 in this list are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "desc"
    )

    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel> =
        moshi.adapter(CouponPopupInfoModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CouponPopupModel {
        // A missing code stays 0; only an explicit null is an error.
        var code: Int = 0
        var desc: String? = null
        var message: String? = null
        var data_: CouponPopupInfoModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "code", "code", reader
                    )
                1 -> desc = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "desc", "desc", reader
                    )
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "message", "message", reader
                    )
                // A JSON null for data throws, while an absent data key later becomes a
                // CouponPopupInfoModel with all defaults.
                3 -> data_ = couponPopupInfoModelAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "data_", "data", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":200,"data":{}} gives code 200, empty desc and message, and data as
        // the info adapter reads the empty object.
        return CouponPopupModel(
            code = code,
            desc = desc ?: "",
            message = message ?: "",
            data = data_ ?: CouponPopupInfoModel()
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponPopupModel?) {
        // Null values are refused; a nullable write needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        couponPopupInfoModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
