/*
 * Reads and writes BadgeItemModel as a JSON object with four keys, using shared Boolean, String
 * and Int adapters taken from Moshi. fromJson matches keys by index, skips unknown ones, and
 * clears one mask bit per property read. If all four bits end cleared it calls the constructor
 * directly; otherwise a cached reflected constructor receives the mask and applies class defaults
 * for the missing ones. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BadgeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItemModel>() {
    /**
     * Indices 0 to 3 follow this order and decide which branch and mask bit handle a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "message",
        "multiparty",
        "unread_num",
    )

    /**
     * One Boolean adapter serves both show and multiparty.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "unreadNum")

    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BadgeItemModel)"

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        // These starting values are only placeholders; for an absent key the constructor uses the
        // class default because its bit stays set.
        var show = false
        var message: String? = null
        var multiparty = false
        var unreadNum = 0

        // Bits 0, 1, 2 and 3 track show, message, multiparty and unreadNum.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any of the four keys throws rather than taking its default.
                    show = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("show", "show", reader)
                    // -1 and -2 clears bit 0.
                    mask = mask and -2
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("message", "message", reader)
                    // and -3 clears bit 1.
                    mask = mask and -3
                }

                2 -> {
                    multiparty = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("multiparty", "multiparty", reader)
                    // and -5 clears bit 2.
                    mask = mask and -5
                }

                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("unreadNum", "unread_num", reader)
                    // and -9 clears bit 3; with all four cleared the mask is -16.
                    mask = mask and -9
                }
            }
        }

        reader.endObject()
        // Every defaulted property was read: call the constructor directly, otherwise let the
        // synthetic default constructor fill in the missing ones.
        if (mask == -16) {
            // Example: only "show" and "unread_num" present gives -1 and -2 and -9 = -10, not -16,
            // so the reflective path runs instead.
            return BadgeItemModel(
                show = show,
                message = message as String,
                multiparty = multiparty,
                unreadNum = unreadNum
            )
        } else {
            // Signature is the four property types (boolean, String, boolean, int), the int mask,
            // then Moshi's default-constructor marker.
            val localConstructorRef = constructorRef
                ?: BadgeItemModel::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For the -10 example, message and multiparty come from the class defaults despite the
            // values passed here.
            return localConstructorRef.newInstance(
                show,
                message,
                multiparty,
                unreadNum,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BadgeItemModel?) {
        // Null is refused; wrap with nullSafe() to allow null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every key, default values included, so the output always has all four.
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.endObject()
    }
}
