/*
 * Reads and writes FuelPackageCardModel, whose only key "cards" holds an array of card objects.
 * Each element is handed to the list adapter Moshi builds for List<FuelPackageCardDetailModel>,
 * which in turn uses the card detail adapter. Unknown keys are skipped, and a missing "cards" key
 * yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class FuelPackageCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    /**
     * The parameterized type lets Moshi pick a collection adapter that decodes every array element
     * as a FuelPackageCardDetailModel.
     */
    private val listOfFuelPackageCardDetailModelAdapter: JsonAdapter<List<FuelPackageCardDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, FuelPackageCardDetailModel::class.java
            ), emptySet(), "cards"
        )

    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        reader.beginObject()
        // Matches the model's default, so an object without "cards" decodes to an empty list.
        var cards: List<FuelPackageCardDetailModel> = listOf()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "cards": null throws, whereas "cards": [] gives an empty list.
                0 -> cards =
                    listOfFuelPackageCardDetailModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "cards", "cards", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FuelPackageCardModel(
            cards = cards,
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        // An empty list is written as [].
        listOfFuelPackageCardDetailModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardModel)"
}
