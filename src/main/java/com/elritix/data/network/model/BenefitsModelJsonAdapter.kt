/*
 * Converts BenefitsModel to and from a JSON object with five keys. One List adapter serves both
 * lists, and each of the three optional sections has its own nullable adapter. fromJson records
 * each key it sees by clearing a bit in mask; the two lists reject JSON null, while the optional
 * sections accept it. When any key is missing, the cached defaults constructor fills those
 * parameters with BenefitsModel's declared defaults, and toJson writes all five keys in the order
 * of options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsModel>() {

    /**
     * Indices 0 to 4 here match the when branches and mask bits 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_list", "once_welfare_list", "banner", "welfare", "once_welfare"
    )

    /**
     * Built from a parameterized List type, so Moshi returns a list adapter that decodes each
     * element as BenefitsListModel; both welfare_list and once_welfare_list use it.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BenefitsListModel::class.java),
            emptySet(), "welfareList"
        )

    /**
     * Its result is stored with no null check, to fit the nullable banner property; the two
     * adapters below are used the same way.
     */
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    private val nullableWzWelfareModelAdapter: JsonAdapter<WzWelfareModel> =
        moshi.adapter(WzWelfareModel::class.java, emptySet(), "wzWelfare")

    private val nullableWzOnceWelfareModelAdapter: JsonAdapter<WzOnceWelfareModel> =
        moshi.adapter(WzOnceWelfareModel::class.java, emptySet(), "wzOnceWelfare")


    /**
     * Looked up by the first call that misses a key and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsModel {
        var welfareList: List<BenefitsListModel>? = null
        var onceList: List<BenefitsListModel>? = null
        var banner: LinkBannerModel? = null
        var wzWelfare: WzWelfareModel? = null
        var wzOnceWelfare: WzOnceWelfareModel? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    welfareList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (welfareList == null) {
                        throw Util.unexpectedNull(
                            "welfareList", "welfare_list", reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    onceList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (onceList == null) {
                        throw Util.unexpectedNull(
                            "onceList", "once_welfare_list", reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears bit 2, so banner is set to null here
                    // instead of taking the constructor default, which is also null.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    wzWelfare = nullableWzWelfareModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    wzOnceWelfare = nullableWzOnceWelfareModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared. Example: a body with only "welfare_list"
        // leaves mask at 0xfffffffe, so the defaults constructor runs, onceList becomes
        // emptyList() and banner, wzWelfare and wzOnceWelfare become null.
        return if (mask == 0xffffffe0.toInt()) {
            BenefitsModel(
                welfareList!!,
                onceList!!,
                banner,
                wzWelfare,
                wzOnceWelfare
            )
        } else {
            // The parameter types follow BenefitsModel's five parameters, then come the mask Int
            // and the marker; the null passed last fills the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: BenefitsModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                LinkBannerModel::class.java,
                WzWelfareModel::class.java,
                WzOnceWelfareModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                welfareList,
                onceList,
                banner,
                wzWelfare,
                wzOnceWelfare,
                mask,
                null
            )
        }
    }

    /**
     * A null model throws instead of being written, while null sections are passed to their
     * adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsModel?): Unit = with(
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    ) {
        writer.beginObject()
        writer.name("welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, welfareList)
        writer.name("once_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, onceList)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, banner)
        writer.name("welfare")
        nullableWzWelfareModelAdapter.toJson(writer, wzWelfare)
        writer.name("once_welfare")
        nullableWzOnceWelfareModelAdapter.toJson(writer, wzOnceWelfare)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsModel)"
}
