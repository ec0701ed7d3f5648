/*
 * Moshi adapter for AdsInfoWithPrivilegeModel that hands the nested "user_info" object to the
 * AdsInfoModel adapter and the "member_privilege" array to a List<String> adapter. fromJson
 * gathers both values in any key order, skips unknown keys, and builds the model only after the
 * object closes. Both fields are required, so a null value or a missing key throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdsInfoWithPrivilegeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsInfoWithPrivilegeModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_info",
        "member_privilege"
    )

    /**
     * Resolved through Moshi, so the nested object follows whatever AdsInfoModel adapter that
     * Moshi instance supplies.
     */
    private val adsInfoModelAdapter: JsonAdapter<AdsInfoModel> = moshi.adapter<AdsInfoModel>(
        AdsInfoModel::class.java, emptySet(),
        "userInfo"
    )

    /**
     * The List<String> type is built with Types.newParameterizedType because the element type
     * cannot be passed through List::class.java alone.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(),
        "memberPrivilege"
    )

    override fun fromJson(reader: JsonReader): AdsInfoWithPrivilegeModel? {
        var userInfo: AdsInfoModel? = null
        var memberPrivilege: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "user_info" is rejected here, while a malformed inner object fails inside
                // the nested adapter.
                0 -> userInfo = adsInfoModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "userInfo", "user_info",
                    reader
                )
                // An empty array is accepted and gives an empty list; only null or absence is an
                // error.
                1 -> memberPrivilege = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "memberPrivilege", "member_privilege",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user_info":{...}} with no "member_privilege" throws missingProperty for
        // memberPrivilege.
        return AdsInfoWithPrivilegeModel(
            userInfo = userInfo ?: throw JsonUtil.missingProperty(
                "userInfo", "user_info", reader
            ),
            memberPrivilege = memberPrivilege ?: throw JsonUtil.missingProperty(
                "memberPrivilege",
                "member_privilege", reader
            )
        )
    }

    /**
     * Writes the nested object first and then the list; a null model throws, and nullSafe() is the
     * way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AdsInfoWithPrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        adsInfoModelAdapter.toJson(writer, value.userInfo)
        writer.name("member_privilege")
        listOfStringAdapter.toJson(writer, value.memberPrivilege)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AdsInfoWithPrivilegeModel" + ")"
    }
}
