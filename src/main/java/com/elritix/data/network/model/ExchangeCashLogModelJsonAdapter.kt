/*
 * Converts ExchangeCashLogModel to and from a JSON object whose keys are the ten names in options.
 * fromJson reads each known key with a shared Int or String adapter, rejects explicit nulls, and
 * records every key it sees by clearing one mask bit. A complete object is built through the
 * primary constructor; a partial one goes through a reflective constructor, which fills each
 * unseen field with its declared 0 or "". That constructor is looked up once and cached in
 * constructorRef, while toJson always emits all ten keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeCashLogModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * The position of each name is the index selectName returns and the mask bit its case clears,
     * so this list, the when cases and the bit constants must stay aligned.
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
     * Serves all seven Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    /**
     * Serves statusText, typeText and channelText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statusText",
    )

    /**
     * Cached across calls and threads; if two threads race, the same lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // Bits still set mark parameters that take their default value.
        var mask = -1
        // These zeros are only placeholders; where a key is absent, the constructor replaces the
        // value with the field's default.
        var id: Int? = 0
        var userId: Int? = 0
        var channel: Int? = 0
        var cash: Int? = 0
        var timeline: Int? = 0
        var completeTime: Int? = 0
        var status: Int? = 0
        // A null here survives only for an absent key, whose default "" then takes its place.
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key for any field this model does not declare.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any field throws a data exception naming the Kotlin property
                    // and JSON key, rather than using the default; a duplicate key keeps the last
                    // value.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                    // Clears bit 0; the following cases clear bits 1 to 9 with -3, -5, -9, -17,
                    // -33, -65, -129, -257 and -513.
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
        // When all ten bits are cleared the mask equals -1024, and every local holds a parsed
        // value. Example: the body {"id":5} leaves mask -2, so the reflective constructor builds a
        // model with id 5, the other Int fields 0 and the text fields "".
        return if (mask == -1024) {
            ExchangeCashLogModel(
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
            // Finds the constructor taking ten values, an Int mask and a marker, then caches it so
            // the reflection cost is paid once per adapter.
            val localConstructor: Constructor<ExchangeCashLogModel> =
                this.constructorRef ?: ExchangeCashLogModel::class.java.getDeclaredConstructor(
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
                        this@ExchangeCashLogModelJsonAdapter.constructorRef = this
                    }
            // Set bits in mask make the constructor use the declared default for that position;
            // the final null is the marker argument.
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
            return instance as ExchangeCashLogModel
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
        // Only non-null models are accepted; nullSafe() supplies null handling when needed.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options, and every field is always emitted.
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
            "GeneratedJsonAdapter(" + "ExchangeCashLogModel" + ')'
            )
    }
}
