/*
 * Reads and writes WechatPaylDetailModel as a JSON object of seven string keys, all through a
 * single String adapter. fromJson records each recognised key by clearing its bit in a mask, skips
 * unknown keys, and throws as soon as any of the seven holds JSON null. A complete object goes to
 * the ordinary constructor. Any missing key sends the mask to the reflectively found defaults
 * constructor, cached in constructorRef, which fills the absent values with empty strings. toJson
 * writes every key in a fixed order, so the output always has all seven.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPaylDetailModel>() {

    /**
     * The order maps to branch numbers 0 to 6 and bits 0 to 6; package sits at index 3, matching
     * the packageField branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appid", "partnerid", "prepayid", "package", "noncestr",
            "timestamp", "sign")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appid")

    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WechatPaylDetailModel)"

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        // All holders are reference types, so null is a valid placeholder for the reflective
        // constructor when a key is absent.
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var packageField: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        // A cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appid = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "appid", "appid", reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    partnerid = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "partnerid", "partnerid", reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    prepayid = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "prepayid", "prepayid", reader
                    )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    // The error names both the Kotlin property, packageField, and the JSON key,
                    // package, so a null in the input can be traced from either side.
                    packageField = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "packageField", "package", reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    noncestr = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "noncestr", "noncestr", reader
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    timestamp = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "timestamp", "timestamp", reader
                    )
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    sign = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "sign", "sign", reader
                    )
                    mask = mask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with bits 0 to 6 cleared. Example: JSON without sign leaves bit 6 set,
        // so mask is 0xFFFFFFC0, this test fails and sign becomes an empty string.
        return if (mask == 0xFFFFFF80.toInt()) {
            WechatPaylDetailModel(
                appid = appid as String,
                partnerid = partnerid as String,
                prepayid = prepayid as String,
                packageField = packageField as String,
                noncestr = noncestr as String,
                timestamp = timestamp as String,
                sign = sign as String
            )
        } else {
            // The signature is the seven Strings in declaration order plus the Int mask and the
            // marker; getDeclaredConstructor throws if it no longer matches the class.
            val localConstructor: Constructor<WechatPaylDetailModel> =
                this.constructorRef ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                appid, partnerid, prepayid, packageField, noncestr, timestamp, sign, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        // The property packageField is written back under the key package, so the output matches
        // what fromJson reads.
        writer.name("package")
        stringAdapter.toJson(writer, value.packageField)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }
}
