/*
 * Reads and writes WalletDetailsModel as a JSON object of eight keys, five integers and three
 * strings, through one Int adapter and one String adapter. fromJson clears one mask bit per
 * recognised key, throws on any JSON null, and skips keys it does not know. When all eight bits
 * are cleared it calls the ordinary constructor. Otherwise it passes the mask to Kotlin's defaults
 * constructor, found once by reflection and kept in constructorRef, so missing keys become 0 or an
 * empty string. toJson always writes all eight keys in the order of the options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WalletDetailsModelJsonAdapter(moshi: Moshi) : JsonAdapter<WalletDetailsModel>() {

    /**
     * The position of each name is the branch number selectName returns and the bit fromJson
     * clears: id is 0 and bit 0, title is 7 and bit 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "user_id", "target_id", "gold_num", "cash_num",
            "timeline", "client_time", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goldNum")

    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WalletDetailsModel)"

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        // Int holders start at 0, not null, because the defaults constructor takes primitive ints
        // and reflection rejects null for them; when a bit stays set the constructor replaces the
        // placeholder with the default.
        var id: Int? = 0
        var userId: Int? = 0
        var targetId: Int? = 0
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int? = 0
        var clientTime: Int? = 0
        var title: String? = null
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        reader.beginObject()
        // A key repeated in the input is read again and overwrites the earlier value; its bit is
        // already clear, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "id", "id", reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "targetId", "target_id", reader
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "goldNum", "gold_num", reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "cashNum", "cash_num", reader
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "timeline", "timeline", reader
                    )
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    clientTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "clientTime", "client_time", reader
                    )
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "title", "title", reader
                    )
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 is -1 with the low eight bits cleared, meaning all eight keys were present.
        // Example: JSON with only id and title clears bits 0 and 7, giving 0xFFFFFF7E, so the
        // reflective path runs and the other six properties take 0 or an empty string.
        return if (mask == 0xFFFFFF00.toInt()) {
            WalletDetailsModel(
                id = id!!,
                userId = userId!!,
                targetId = targetId!!,
                goldNum = goldNum as String,
                cashNum = cashNum as String,
                timeline = timeline!!,
                clientTime = clientTime!!,
                title = title as String
            )
        } else {
            // The parameter list must match the declared properties in order, followed by the Int
            // mask and the marker type; adding or reordering a property in WalletDetailsModel
            // requires changing it here and in newInstance.
            val localConstructor: Constructor<WalletDetailsModel> =
                this.constructorRef ?: WalletDetailsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id, userId, targetId, goldNum, cashNum, timeline, clientTime, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id); writer.name("user_id")
        intAdapter.toJson(writer, value.userId); writer.name("target_id")
        intAdapter.toJson(writer, value.targetId); writer.name("gold_num")
        stringAdapter.toJson(writer, value.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value.cashNum)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline); writer.name("client_time")
        intAdapter.toJson(writer, value.clientTime); writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
