/*
 * Converts between JSON objects and DiscoverChannelListModel, reading and writing the single
 * "list" key and handing each element to the Moshi adapter for List<DiscoverChannelModel>.
 * fromJson records in a bit mask whether "list" was seen. It builds the model directly when the
 * key was seen, and otherwise through the reflected default-arguments constructor, so the declared
 * empty-list default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("unused")
class DiscoverChannelListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverChannelListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Fetched once from Moshi when this adapter is built and shared by fromJson and toJson.
     */
    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DiscoverChannelModel::class.java),
            emptySet(),
            "list"
        )

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelListModel>? = null

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var field1: List<DiscoverChannelModel>? = null

        // Every bit starts set, and clearing bit 0 marks "list" as read: with the key present the
        // mask becomes -2 (0xfffffffe), and with it absent it stays -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    field1 = listOfDiscoverChannelModelAdapter.fromJson(reader)
                    // An explicit JSON null for "list" throws instead of falling back to the empty
                    // default.
                    if (field1 == null) {
                        throw JsonUtil.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DiscoverChannelListModel(
                list = field1 as List<DiscoverChannelModel>
            )
        } else {
            // Absent key: the default-arguments constructor takes the mask, whose set bit 0 makes
            // it use emptyList(). The reflective lookup is cached in constructorRef after first
            // use.
            val localConstructorRef = this.constructorRef ?:
                    DiscoverChannelListModel::class.java.getDeclaredConstructor(List::class.java,  Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructorRef.newInstance(field1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelListModel?) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel").append(')')
    }
}
