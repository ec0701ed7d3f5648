/*
 * Converts between JSON objects and WzAuthModel with Moshi, mapping four snake_case keys to
 * boolean properties through one shared Boolean adapter. fromJson reads the object once, rejects
 * explicit nulls and clears one mask bit for each key it sees. With all four keys seen it calls
 * the primary constructor; otherwise it uses Kotlin's defaults constructor, found once by
 * reflection and cached in constructorRef. toJson always writes all four keys in declaration
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class WzAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<WzAuthModel>() {

    /**
     * Position in this list is both the selectName result and the mask bit cleared for that key,
     * from 0 for button_invite_code to 3 for page_withdrawal.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "button_invite_code",
        "button_invite_friend",
        "page_invite",
        "page_withdrawal"
    )

    /**
     * A single Boolean adapter serves all four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "buttonInviteCode")

    @Volatile
    private var constructorRef: Constructor<WzAuthModel>? = null

    override fun fromJson(reader: JsonReader): WzAuthModel {
        var localConstructor = constructorRef
        reader.beginObject()
        // Each property read from JSON clears its bit; bits still set are filled with defaults.
        var mask = -1
        // These locals are primitives and cannot hold null, so absent keys leave false here; the
        // constructor call still takes the final value from the mask bits.
        var buttonInviteCode = false
        var buttonInviteFriend = false
        var pageInvite = false
        var pageWithdrawal = false
        while (reader.hasNext()) {
            // Unknown keys take the -1 branch and are skipped along with their values, so extra
            // fields in the body do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis throw turns an explicit JSON null into Moshi's unexpected-null
                    // error instead of treating it as false.
                    buttonInviteCode = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "buttonInviteCode",
                            "button_invite_code",
                            reader
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    buttonInviteFriend = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "buttonInviteFriend",
                            "button_invite_friend",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    pageInvite = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("pageInvite", "page_invite", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    pageWithdrawal = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("pageWithdrawal", "page_withdrawal", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. Example: a body with only page_invite
        // leaves mask at 0xfffffffb, so the defaults constructor runs and the three missing flags
        // take their declared default of false.
        return if (mask == 0xfffffff0.toInt()) {
            WzAuthModel(buttonInviteCode, buttonInviteFriend, pageInvite, pageWithdrawal)
        } else {
            // Synthetic constructor that applies the model's default values for missing properties.
            val localConstructorVal = localConstructor
            if (localConstructorVal == null) {
                // This parameter list must match the defaults constructor exactly: four primitive
                // booleans, the Int mask, then the marker type. Any change to WzAuthModel's
                // properties has to be mirrored here.
                localConstructor = WzAuthModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached for later calls; a race between first calls only repeats the lookup.
                this.constructorRef = localConstructor
            }
            // The marker argument is passed as null; only the mask decides which arguments are
            // replaced by defaults.
            val localInstance =
                localConstructor!!.newInstance(
                    buttonInviteCode,
                    buttonInviteFriend,
                    pageInvite,
                    pageWithdrawal,
                    mask,
                    null
                )
            localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: WzAuthModel?) {
        // Rejects null instead of writing JSON null; wrap with nullSafe() for nullable values.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every flag is written, false values included, so serialized output always has all four
        // keys.
        writer.beginObject()
        writer.name("button_invite_code")
        booleanAdapter.toJson(writer, value.buttonInviteCode)
        writer.name("button_invite_friend")
        booleanAdapter.toJson(writer, value.buttonInviteFriend)
        writer.name("page_invite")
        booleanAdapter.toJson(writer, value.pageInvite)
        writer.name("page_withdrawal")
        booleanAdapter.toJson(writer, value.pageWithdrawal)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("WzAuthModel").append(')')
        .toString()
}
