/*
 * Reads and writes UpdateBookListModel as a JSON object with title and list keys. fromJson clears
 * a mask bit for each key found and skips unknown keys. If both keys were found it calls the plain
 * constructor. Otherwise it uses a cached mask-taking constructor so a missing key gets its
 * default, "" or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class UpdateBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBookListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "title")

    /**
     * Built from a parameterized List type, so each entry is decoded by Moshi's adapter for
     * BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter<List<BookModel>>(Types.newParameterizedType(List::class.java,
                    BookModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<UpdateBookListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdateBookListModel"})"

    override fun fromJson(reader: JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        // Bit 1 stands for title and bit 2 for list; each bit is cleared when its key is read.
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
                    // A JSON null list throws instead of becoming an empty list.
                    list = listOfBookModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("list",
                            "list", reader)
                    mask = mask and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped first, then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to -1 with bits 1 and 2 cleared, so both keys arrived and the casts hold.
        if (mask == 0xfffffffc.toInt()) {
            return UpdateBookListModel(
                    title as String,
                    list as List<BookModel>
            )
        } else {
            // Example: {"list":[]} leaves the mask at 0xfffffffd. Bit 1 is still set, so title
            // becomes "".
            val localConstructor: Constructor<UpdateBookListModel> = this.constructorRef ?:
            UpdateBookListModel::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    title,
                    list,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateBookListModel?): Unit {
        // Callers with nullable values must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        // The list is always written, even when empty.
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)

        writer.endObject()
    }
}
