/*
 * Reads and writes PrivilegeInfoModel as a JSON object with Moshi's streaming API, following the
 * same pattern as PremiumModelJsonAdapter. Names are matched against an options table, and each
 * value goes through a typed adapter fetched once at construction. Keys never seen take defaults
 * when the model is built. The member_privilege list is handed to a parameterized List adapter, so
 * element parsing rests on whatever adapter Moshi resolves for MemberPrivilegeModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class PrivilegeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeInfoModel>() {

    /**
     * Indices must line up with the numbered branches in fromJson: slot 3 is member_privilege and
     * slot 5 is premium_ratio.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "coin_name",
            "discount",
            "is_card",
            "member_privilege",
            "premium_name",
            "premium_ratio"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "coinName")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "discount")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isCard")

    /**
     * Built from the parameterized List<MemberPrivilegeModel> type so Moshi keeps the element type
     * when choosing an element adapter.
     */
    private val listOfMemberPrivilegeModelAdapter = moshi.adapter<List<MemberPrivilegeModel>>(
            Types.newParameterizedType(List::class.java, MemberPrivilegeModel::class.java),
            emptySet(), "memberPrivilege")

    override fun toString(): String = "GeneratedJsonAdapter(PrivilegeInfoModel)"

    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        var coinName: String? = null
        var discount: Int? = null
        var isCard: Boolean? = null
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var premiumName: String? = null
        var premiumRatio: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coinName = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("coinName", "coin_name", reader)
                1 -> discount = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("discount", "discount", reader)
                // is_card is read as a JSON boolean. A null value throws via missingProperty
                // instead of defaulting to false.
                2 -> isCard = booleanAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("isCard", "is_card", reader)
                // An empty JSON array yields an empty list. A JSON null throws, while an absent
                // key becomes emptyList() when the model is built.
                3 -> memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("memberPrivilege", "member_privilege", reader)
                4 -> premiumName = stringAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("premiumName", "premium_name", reader)
                5 -> premiumRatio = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("premiumRatio", "premium_ratio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"discount":20,"is_card":true} gives discount 20 and isCard true, with
        // empty strings, 0 and an empty list everywhere else.
        return PrivilegeInfoModel(
                coinName = coinName ?: "",
                discount = discount ?: 0,
                isCard = isCard ?: false,
                memberPrivilege = memberPrivilege ?: emptyList(),
                premiumName = premiumName ?: "",
                premiumRatio = premiumRatio ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: PrivilegeInfoModel?) {
        if (value == null) {
            // Null is rejected; wrap with nullSafe() to allow writing null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("is_card")
        booleanAdapter.toJson(writer, value.isCard)
        writer.name("member_privilege")
        // The list adapter writes each MemberPrivilegeModel in order as a JSON array element.
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("premium_ratio")
        intAdapter.toJson(writer, value.premiumRatio)
        writer.endObject()
    }
}
