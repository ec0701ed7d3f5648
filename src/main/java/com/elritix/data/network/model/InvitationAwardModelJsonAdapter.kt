/*
 * Converts an InvitationAwardModel to and from a JSON object whose one known key, "cash", holds
 * its money value. fromJson skips unknown keys and clears a mask bit when "cash" is read. If
 * "cash" was read, it calls the plain constructor. If not, it looks up the default-argument
 * constructor once by reflection, caches it in constructorRef and passes it the mask. toJson
 * always writes "cash" and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationAwardModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvitationAwardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cash")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "money")

    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    override fun fromJson(reader: JsonReader): InvitationAwardModel {
        var money: Int? = 0
        // Every bit starts set, and bit 0 is cleared once "cash" is read, so a mask still equal to
        // -1 means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    money = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("money", "cash", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, which means "cash" was present and the plain
        // constructor is enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            InvitationAwardModel(money ?: 0)
        } else {
            val localConstructor: Constructor<InvitationAwardModel> =
                this.constructorRef ?: InvitationAwardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the value, then the mask, then a null marker; with bit 0 still
            // set, the constructor ignores the passed 0 and applies its own default.
            localConstructor.newInstance(
                money,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InvitationAwardModel)"
}
