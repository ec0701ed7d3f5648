/*
 * Converts DialogRecommendModel to and from JSON for Moshi by handing each of the four nested
 * objects to an adapter obtained from the Moshi instance. fromJson records in a mask which keys
 * appeared. When any key is missing, it builds the object through the cached reflective defaults
 * constructor. toJson names all four keys in a fixed order and passes each value to its nested
 * adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DialogRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendModel>() {
    /**
     * The recommends property is read from and written to the key tj, at index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
        "banner", "tj", "event")

    /**
     * Each nested type is resolved through the Moshi instance passed in; the name argument labels
     * the Kotlin property.
     */
    private val nullableMessageModelAdapter: JsonAdapter<MessageModel?> =
        moshi.adapter(MessageModel::class.java, emptySet(), "result")

    private val nullableDialogRecommendBannerModelAdapter:
        JsonAdapter<DialogRecommendBannerModel?> = moshi.adapter(DialogRecommendBannerModel::class.java,
            emptySet(), "banner")

    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
        moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
        moshi.adapter(DialogEventListModel::class.java, emptySet(), "event")

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        var message: MessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var storeRecommend: StoreRecommendModel? = null
        var eventList: DialogEventListModel? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check follows: a JSON null is stored as null and still clears the
                    // bit, which matches the null default anyway.
                    message = this.nullableMessageModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    banner = this.nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    storeRecommend = this.nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    eventList = this.nullableDialogEventListModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Every cleared bit marks a property read from JSON; when all are cleared no default is needed.
        if (mask == 0xfffffff0.toInt()) {
            // Every key appeared, so the values, null or not, go straight to the primary
            // constructor.
            return DialogRecommendModel(
                message, banner, storeRecommend, eventList)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Four object parameters come first, then the mask and the marker; set bits take
                // the declared null defaults.
                localConstructor = DialogRecommendModel::class.java.getDeclaredConstructor(
                    MessageModel::class.java, DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java, DialogEventListModel::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Example: a response with only result and banner leaves bits 2 and 3 set, so mask is
            // 0xfffffffc, and recommends and event take their defaults.
            val result = localConstructor.newInstance(message,
                banner, storeRecommend, eventList, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
        if (value == null) {
            // Only a non-null model can be written; nested nulls are passed on to the nested
            // adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.nullableMessageModelAdapter.toJson(writer, value.result)
        writer.name("banner")
        this.nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        writer.name("tj")
        // Written under tj to mirror how fromJson reads this property.
        this.nullableStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.name("event")
        this.nullableDialogEventListModelAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendModel)"
}
