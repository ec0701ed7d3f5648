/*
 * Converts ExchangeCashLogDetailModel to and from a JSON object with ten snake_case keys using
 * Moshi. fromJson matches each key to its index in options and reads the value with one shared Int
 * adapter or one shared String adapter. It clears one mask bit for each key it sees. When all ten
 * keys were read, it calls the class constructor directly; otherwise it calls a cached reflective
 * constructor that receives the mask so absent parameters take their defaults. toJson writes all
 * ten keys back in the same order, and constructorRef is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeCashLogDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExchangeCashLogDetailModel>() {
    /**
     * The order of these keys fixes the index that selectName returns, and so the case numbers and
     * mask bits in fromJson: key n clears bit n, so reordering them without updating both breaks
     * parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "channel",
        "cash",
        "timeline",
        "complete_time",
        "status",
        "status_text",
        "type_text",
        "channel_text",
    )

    /**
     * One Int adapter serves all seven numeric fields, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    /**
     * One String adapter serves the three text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statusText",
    )

    /**
     * Holds the default-argument constructor after its first lookup; volatile so a value stored by
     * one thread is visible to others, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogDetailModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogDetailModel {
        // Bits still set mark parameters that take their default value.
        var mask = -1
        // Zero is a placeholder: each numeric local is either overwritten when its key is read or
        // passed where its mask bit stays set, so the constructor ignores it.
        var id: Int? = 0
        var userId: Int? = 0
        var channel: Int? = 0
        var cash: Int? = 0
        var timeline: Int? = 0
        var completeTime: Int? = 0
        var status: Int? = 0
        // Text locals start null; a null reaches the constructor only when its mask bit is still
        // set, so the parameter's default replaces it.
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys and their whole values, nested objects included, are skipped
                    // so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws through unexpectedNull instead of falling back
                    // to a default; a repeated key overwrites the earlier value and leaves the
                    // mask unchanged.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                    // -2 is every bit except bit 0, so this clears the id bit; each later case
                    // clears the next bit in turn: -3 bit 1, -5 bit 2, through -513 bit 9.
                    mask = mask and -2
                }
                1 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)

                    mask = mask and -3
                }
                2 -> {
                    channel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel", "channel", reader)

                    mask = mask and -5
                }
                3 -> {
                    cash = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cash", "cash", reader)

                    mask = mask and -9
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeline", "timeline", reader)

                    mask = mask and -17
                }
                5 -> {
                    completeTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("completeTime", "complete_time", reader)

                    mask = mask and -33
                }
                6 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)

                    mask = mask and -65
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusText", "status_text", reader)

                    mask = mask and -129
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeText", "type_text", reader)

                    mask = mask and -257
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelText", "channel_text", reader)

                    mask = mask and -513
                }
            }
        }

        reader.endObject()
        // -1024 has exactly the ten low bits cleared, meaning every key was read, so the casts and
        // !! below all see assigned values. Example: a body with only id and cash gives -1 and -2
        // and -9 = -10, which takes the reflective path.
        return if (mask == -1024) {
            ExchangeCashLogDetailModel(
                id as Int,
                userId as Int,
                channel as Int,
                cash as Int,
                timeline as Int,
                completeTime as Int,
                status as Int,
                statusText!!,
                typeText!!,
                channelText!!,
            )
        } else {
            // Looks up the constructor that takes the ten values plus an Int mask and a marker
            // parameter, then stores it in constructorRef so later calls skip the lookup.
            val localConstructor: Constructor<ExchangeCashLogDetailModel> =
                this.constructorRef ?: ExchangeCashLogDetailModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .apply {
                        this@ExchangeCashLogDetailModelJsonAdapter.constructorRef = this
                    }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            val instance: Any? = localConstructor.newInstance(
                id,
                userId,
                channel,
                cash,
                timeline,
                completeTime,
                status,
                statusText,
                typeText,
                channelText,
                mask,
                null,
            )
            return instance as ExchangeCashLogDetailModel
        }
    }

    /**
     * Writes every field on each call, including values equal to a default.
     */
    override fun toJson(writer: JsonWriter, value: ExchangeCashLogDetailModel?) {
        // A null model is rejected; a caller that needs to write null must wrap this adapter with
        // nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)
        writer.name("channel")
        this.intAdapter.toJson(writer, value.channel)
        writer.name("cash")
        this.intAdapter.toJson(writer, value.cash)
        writer.name("timeline")
        this.intAdapter.toJson(writer, value.timeline)
        writer.name("complete_time")
        this.intAdapter.toJson(writer, value.completeTime)
        writer.name("status")
        this.intAdapter.toJson(writer, value.status)
        writer.name("status_text")
        this.stringAdapter.toJson(writer, value.statusText)
        writer.name("type_text")
        this.stringAdapter.toJson(writer, value.typeText)
        writer.name("channel_text")
        this.stringAdapter.toJson(writer, value.channelText)
        writer.endObject()
    }

    override fun toString(): String {
        return (
            "GeneratedJsonAdapter(" + "ExchangeCashLogDetailModel" + ')'
            )
    }
}
