/*
 * Reads and writes TopicRecommendModel as a JSON object with title and data keys. fromJson clears
 * a mask bit for each key it reads and skips unknown keys. If both keys were read it calls the
 * plain constructor. Otherwise it uses a cached constructor that takes the mask, so an absent
 * title becomes "" and an absent data becomes an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class TopicRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicRecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "title")

    /**
     * Built from a parameterized List type, so each element is decoded by whatever adapter Moshi
     * provides for StoreRecommendModel.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
            moshi.adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java,
                    StoreRecommendModel::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<TopicRecommendModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TopicRecommendModel"})"

    override fun fromJson(reader: JsonReader): TopicRecommendModel {
        var title: String? = null
        var data: List<StoreRecommendModel>? = null
        // Bit 1 stands for title and bit 2 for data; a bit left set means that key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title",
                            "title", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A data value of JSON null throws instead of becoming an empty list.
                    data = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_",
                            "data", reader)
                    mask = mask and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped first because selectName did not consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 1 and 2 cleared, meaning both keys were read and both casts
        // succeed.
        if (mask == 0xfffffffc.toInt()) {
            return TopicRecommendModel(
                    title as String,
                    data as List<StoreRecommendModel>
            )
        } else {
            // Example: {"title":"x"} leaves the mask at 0xfffffffe. Bit 2 is still set, so the
            // constructor fills data with listOf().
            val localConstructor: Constructor<TopicRecommendModel> = this.constructorRef ?:
            TopicRecommendModel::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The final null fills the marker parameter that the mask constructor requires.
            return localConstructor.newInstance(
                    title,
                    data,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicRecommendModel?): Unit {
        // Nullable values must be wrapped with nullSafe(), which writes null itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        // The list is always written, even when empty.
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value.data)

        writer.endObject()
    }
}
