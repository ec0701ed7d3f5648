/*
 * Converts DiscountProductModel to and from a JSON object with Moshi. Scalar fields share one
 * string adapter and one int adapter, while the three list fields use adapters built from
 * parameterized List types, so element conversion comes from whatever the supplied Moshi instance
 * provides for DiscountRankModel, PrivilegeModel and String. Reading makes one pass over the
 * object, dispatching each key by its index in options and resolving any key that never appeared
 * to the model's empty or zero default; writing always emits all ten keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DiscountProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountProductModel>() {

    /**
     * Positions 0 through 9 must line up with the when branches in fromJson; the entries are the
     * JSON keys, not the Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "currency", "coin_name", "price", "average_reduction", "rule_desc", "discount_rank", "buy_image_url", "privileges", "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "skuId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "price")

    /**
     * Types.newParameterizedType builds the List<DiscountRankModel> type at runtime so Moshi can
     * supply a collection adapter whose elements go through the DiscountRankModel adapter.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountRankModel::class.java), emptySet(), "discountRank")

    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PrivilegeModel::class.java), emptySet(), "privileges")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): DiscountProductModel {
        // Every field except price starts as null and is resolved at construction; for example
        // {"product_id":"p1","price":99,"images":["a"]} gives skuId "p1", price 99, images ["a"],
        // empty strings for the other texts and empty discountRank and privileges lists.
        var skuId: String? = null
        var currencyCode: String? = null
        var coinName: String? = null
        var price: Int? = 0
        var averageReduction: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var imageUrl: String? = null
        var privileges: List<PrivilegeModel>? = null
        var images: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their value, however deeply
                    // that value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any key throws, naming the Kotlin property and the
                // JSON key, instead of falling back to a default; only an absent key gets the
                // default.
                0 -> skuId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("skuId", "product_id", reader)
                1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("currencyCode", "currency", reader)
                2 -> coinName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("coinName", "coin_name", reader)
                3 -> price = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("price", "price", reader)
                4 -> averageReduction = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("averageReduction", "average_reduction", reader)
                5 -> ruleDesc = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("ruleDesc", "rule_desc", reader)
                // An empty JSON array is accepted and stays an empty list, unlike JSON null, which
                // throws.
                6 -> discountRank = listOfDiscountRankModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("discountRank", "discount_rank", reader)
                7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("imageUrl", "buy_image_url", reader)
                8 -> privileges = listOfPrivilegeModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("privileges", "privileges", reader)
                9 -> images = listOfStringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("images", "images", reader)
            }
        }
        reader.endObject()

        return DiscountProductModel(
            skuId = skuId ?: "",
            currencyCode = currencyCode ?: "",
            coinName = coinName ?: "",
            price = price ?: 0,
            averageReduction = averageReduction ?: "",
            ruleDesc = ruleDesc ?: "",
            discountRank = discountRank ?: emptyList(),
            imageUrl = imageUrl ?: "",
            privileges = privileges ?: emptyList(),
            images = images ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountProductModel?) {
        // A null model throws; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value_.coinName)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value_.averageReduction)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value_.ruleDesc)
        writer.name("discount_rank")
        // Lists go through the same list adapters used for reading, so an empty list is written as
        // [] rather than left out.
        listOfDiscountRankModelAdapter.toJson(writer, value_.discountRank)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value_.privileges)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountProductModel)"
}
