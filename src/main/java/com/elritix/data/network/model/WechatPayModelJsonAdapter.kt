/*
 * Maps WechatPayModel to a JSON object whose only key, payload, carries a WechatPaylDetailModel
 * stored in the detail property. Unlike the other adapters, fromJson applies no null check, so a
 * payload of null is kept as a null detail. With one property there are only two outcomes. If
 * payload is present, the plain constructor builds the model. If it is absent, the cached defaults
 * constructor does.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WechatPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableWechatPaylDetailModelAdapter: JsonAdapter<WechatPaylDetailModel> =
        moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WechatPayModel)"

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var detail: WechatPaylDetailModel? = null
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
                    detail = nullableWechatPaylDetailModelAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with only bit 0 cleared, meaning payload was seen; an object with no
        // payload key leaves mask at -1 and goes to the reflective constructor.
        return if (mask == 0xFFFFFFFE.toInt()) {
            WechatPayModel(
                detail = detail
            )
        } else {
            val localConstructor: Constructor<WechatPayModel> =
                this.constructorRef ?: WechatPayModel::class.java.getDeclaredConstructor(
                    WechatPaylDetailModel::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(detail, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("payload")
        // The payload key is written even when detail is null; the nested adapter decides how that
        // null is written.
        nullableWechatPaylDetailModelAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
