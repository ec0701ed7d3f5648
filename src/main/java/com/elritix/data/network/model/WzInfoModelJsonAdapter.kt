/*
 * Converts between JSON objects and WzInfoModel with Moshi, using one shared String adapter for
 * paypal_account and invite_code. fromJson clears mask bit 0 or 1 as each key is read and rejects
 * explicit nulls. It calls the primary constructor only when both keys arrived, and otherwise uses
 * the cached reflective defaults constructor. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class WzInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<WzInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "paypal_account",
        "invite_code"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paypalAccount")

    @Volatile
    private var constructorRef: Constructor<WzInfoModel>? = null

    override fun fromJson(reader: JsonReader): WzInfoModel {
        var localConstructor = constructorRef
        reader.beginObject()
        // Each property read from JSON clears its bit; bits still set are filled with defaults.
        var mask = -1
        // Each local stays null when its key is absent; the defaults constructor then substitutes
        // the model's default, because that key's mask bit is still set.
        var paypalAccount: String? = null
        var inviteCode: String? = null
        while (reader.hasNext()) {
            // Index 0 is paypal_account and 1 is invite_code, following the options order; -1
            // covers any other key, which is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paypalAccount = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here instead of becoming the default.
                    if (paypalAccount == null) throw JsonUtil.unexpectedNull(
                        "paypalAccount",
                        "paypal_account",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    inviteCode = stringAdapter.fromJson(reader)
                    if (inviteCode == null) throw JsonUtil.unexpectedNull(
                        "inviteCode",
                        "invite_code",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: a body with only invite_code leaves
        // mask at 0xfffffffe, so paypalAccount comes out as its declared empty default.
        return if (mask == 0xfffffffc.toInt()) {
            WzInfoModel(paypalAccount!!, inviteCode!!)
        } else {
            // Synthetic constructor that applies the model's default values for missing properties.
            val localConstructorVal = localConstructor
            if (localConstructorVal == null) {
                // Signature of Kotlin's defaults constructor: both strings, the Int mask, then the
                // marker type, which is passed as null below.
                localConstructor = WzInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching skips reflection on later reads that lack a key.
                this.constructorRef = localConstructor
            }
            val localInstance =
                localConstructor!!.newInstance(paypalAccount, inviteCode, mask, null)
            localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: WzInfoModel?) {
        // Null values are rejected; wrap with nullSafe() to allow them.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("paypal_account")
        stringAdapter.toJson(writer, value.paypalAccount)
        writer.name("invite_code")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("WzInfoModel").append(')')
        .toString()
}
