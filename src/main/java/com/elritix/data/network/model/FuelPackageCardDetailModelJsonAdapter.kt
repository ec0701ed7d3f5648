/*
 * Reads and writes FuelPackageCardDetailModel as a flat JSON object of three string keys and three
 * int keys. fromJson seeds every local with the model's declared default, fills in whichever keys
 * appear in any order, and ignores unknown ones. It then calls the constructor by name, so no
 * reflective default path is needed. toJson writes all six keys in the same order as the options
 * list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class FuelPackageCardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardDetailModel>() {
    /**
     * Positions here are the numbers matched in fromJson; reordering the names without updating
     * the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "currency", "price_value",
        "coin", "premium", "type"
    )

    /**
     * Shared by productId, currency and type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Shared by priceValue, coin and premium.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priceValue")

    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        reader.beginObject()
        var productId = ""
        var currency = ""
        var priceValue = 0
        var coin = 0
        var premium = 0
        var type = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any value may be omitted, but an explicit JSON null for it throws instead of
                // keeping the default.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "productId", "product_id", reader
                )

                1 -> currency = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "currency", "currency", reader
                )

                // price_value must be a JSON number fitting an Int; the int adapter throws
                // otherwise.
                2 -> priceValue = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "priceValue", "price_value", reader
                )

                3 -> coin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "coin", "coin", reader
                )

                4 -> premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "premium", "premium", reader
                )

                5 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "type", "type", reader
                )

                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep this call correct even if the constructor's parameter order
        // changes.
        return FuelPackageCardDetailModel(
            productId = productId,
            currency = currency,
            priceValue = priceValue,
            coin = coin,
            premium = premium,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object is always written whole, with defaults emitted like any other value.
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardDetailModel)"
}
