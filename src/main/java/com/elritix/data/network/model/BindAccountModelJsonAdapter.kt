/*
 * Converts BindAccountModel to and from a JSON object with the single key "accounts", decoded
 * through a Moshi list adapter for AccountListModel. fromJson clears bit 0 of mask when the key
 * appears and otherwise builds the model through the cached defaults constructor; toJson writes
 * the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BindAccountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindAccountModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AccountListModel::class.java),
            emptySet(), "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    override fun fromJson(reader: JsonReader): BindAccountModel {
        var accounts: List<AccountListModel>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accounts = listOfAccountListModelAdapter.fromJson(reader)
                    if (accounts == null) {
                        // A "accounts" key that is present but null throws instead of falling back
                        // to the empty default.
                        throw Util.unexpectedNull("accounts", "accounts", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"accounts": []} ends with mask 0xfffffffe and uses the primary constructor,
        // while {} leaves mask at -1, so the defaults constructor gives accounts the value
        // emptyList().
        return if (mask == 0xfffffffe.toInt()) {
            BindAccountModel(accounts!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: BindAccountModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The set bit 0 in mask makes the constructor use the default for accounts, and null
            // fills the marker parameter.
            localConstructor.newInstance(
                accounts, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BindAccountModel?): Unit = with(
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    ) {
        writer.beginObject()
        writer.name("accounts")
        listOfAccountListModelAdapter.toJson(writer, accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindAccountModel)"
}
