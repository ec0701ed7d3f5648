/*
 * Reads and writes BindMessageModel as a JSON object with the single key "accounts", a list of
 * strings handled by a Moshi list adapter. fromJson records in mask0 whether the key was seen. It
 * then picks the direct constructor or a reflectively found one that supplies the empty default.
 * Unknown keys are skipped, and an explicit null list throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BindMessageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BindMessageModel>() {
    @Volatile
    private var constructorRef: Constructor<BindMessageModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("accounts")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "accounts"
        )

    override fun fromJson(reader: JsonReader): BindMessageModel {
        var accounts: List<String>? = null
        // Each property read clears its bit; the bits left set mark properties that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accounts = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "accounts",
                        "accounts",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means reading "accounts" cleared bit 0. With no such key, mask0 stays -1 and accounts
        // stays null, and the mask constructor replaces it with an empty list.
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return BindMessageModel(
                accounts = accounts as List<String>
            )
        }
        val localConstructor: Constructor<BindMessageModel> = this.constructorRef
            ?: BindMessageModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only sets this constructor's
        // signature apart from the public one.
        return localConstructor.newInstance(accounts, mask0, null)
    }

    /**
     * Writes the list under "accounts" even when it is empty; a null model throws instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BindMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfStringAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindMessageModel)"
}
