/*
 * Converts GoogleDnsModel to and from JSON objects with keys Status, TC, RD, RA, AD, CD, Question,
 * Answer and Comment. fromJson reads keys in any order, skips unknown ones, rejects explicit nulls
 * and records each key read by clearing its bit in a nine-bit mask. A complete mask constructs the
 * model directly; otherwise a cached reflective defaults constructor fills unread properties from
 * their declared defaults. Question and Answer arrays go through a List<AnswerModel> adapter
 * obtained from Moshi.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class GoogleDnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsModel>() {
    /**
     * Cached defaults constructor; null until the first read that lacks some key.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleDnsModel>? = null
    /**
     * Indices 0-8 of this list correspond to mask bits 0x1 through 0x100 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Status", "TC", "RD", "RA", "AD", "CD", "Question", "Answer", "Comment")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "status")
    /**
     * One boolean adapter serves all five flags TC, RD, RA, AD and CD.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "tc")
    /**
     * Built from a parameterized List<AnswerModel> type so Moshi resolves the element adapter;
     * shared by Question and Answer.
     */
    private val listOfAnswerModelAdapter: JsonAdapter<List<AnswerModel>> =
        moshi.adapter<List<AnswerModel>>(
            Types.newParameterizedType(List::class.java, AnswerModel::class.java),
            emptySet(),
            "question"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): GoogleDnsModel {
        var status: Int = 0
        var tc: Boolean = false
        var rd: Boolean = false
        var ra: Boolean = false
        var ad: Boolean = false
        var cd: Boolean = false
        var question: List<AnswerModel>? = null
        var answer: List<AnswerModel>? = null
        var comment: String? = null
        // One bit per property; a cleared bit means the property was read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed together with their values so the loop can
                    // continue; they leave the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws instead of falling back to the default; only
                    // an absent key gets the default.
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "Status", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    tc = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tc", "TC", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    rd = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rd", "RD", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    ra = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ra", "RA", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    ad = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ad", "AD", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    cd = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("cd", "CD", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    question = listOfAnswerModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("question", "Question", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    answer = listOfAnswerModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("answer", "Answer", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    comment = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("comment", "Comment", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        // Consumes the closing brace, so the reader sits just past this object when the model is
        // returned.
        reader.endObject()
        // Clearing bits 0-8 of -1 leaves -512, meaning all nine keys were read and every cast
        // below holds.
        if (mask == -512) {
            return GoogleDnsModel(
                status = status,
                tc = tc,
                rd = rd,
                ra = ra,
                ad = ad,
                cd = cd,
                question = question as List<AnswerModel>,
                answer = answer as List<AnswerModel>,
                comment = comment as String
            )
        }
        // Some properties are missing: let the defaults constructor fill them in
        val localConstructor = this.constructorRef ?: GoogleDnsModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Bits still set in mask mark arguments to default; e.g. JSON with only Status and Answer
        // clears 0x1 and 0x80, giving -130, so the other seven properties take their defaults and
        // the placeholders passed for them are ignored.
        return localConstructor.newInstance(
            status, tc, rd, ra, ad, cd, question, answer, comment, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: GoogleDnsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, including ones holding defaults, so serialising a model always
        // yields all nine keys.
        writer.beginObject()
        writer.name("Status")
        intAdapter.toJson(writer, value.status)
        writer.name("TC")
        booleanAdapter.toJson(writer, value.tc)
        writer.name("RD")
        booleanAdapter.toJson(writer, value.rd)
        writer.name("RA")
        booleanAdapter.toJson(writer, value.ra)
        writer.name("AD")
        booleanAdapter.toJson(writer, value.ad)
        writer.name("CD")
        booleanAdapter.toJson(writer, value.cd)
        writer.name("Question")
        listOfAnswerModelAdapter.toJson(writer, value.question)
        writer.name("Answer")
        listOfAnswerModelAdapter.toJson(writer, value.answer)
        writer.name("Comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleDnsModel)"
}
