/*
 * Converts PurchaseWithBannerModel to and from a JSON object holding a data array of products and
 * an optional banner. fromJson hands the array to a list adapter and the banner to a nullable
 * adapter, recording in a two-bit mask which keys appeared. With both keys present it calls the
 * primary constructor; otherwise a cached reflective constructor applies the declared defaults.
 * toJson writes both keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseWithBannerModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")

    /**
     * Built from a parameterized List type so Moshi resolves an element adapter for
     * PurchaseProductModel, which decodes each product in the array.
     */
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java),
            emptySet(),
            "data"
        )

    /**
     * Unlike data, a JSON null banner is accepted and stored as null.
     */
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel? {
        var products: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        // Bit 0 tracks data and bit 1 tracks banner. Example: JSON with only data leaves mask at
        // 0xFFFFFFFD, so the constructor defaults banner to null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    products = listOfPurchaseProductModelAdapter.fromJson(reader)
                    // A JSON null array throws, while a missing key defaults to an empty list; the
                    // error reports the property as data_.
                    if (products == null) {
                        throw JsonUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // both properties were present: use the primary constructor
        if (mask == 0xFFFFFFFC.toInt()) {
            return PurchaseWithBannerModel(products as List<PurchaseProductModel>, banner)
        }
        // Looked up on the first call that lacks a key and reused after that; the trailing Int and
        // marker parameters receive the mask and a null.
        if (constructorRef == null) {
            val constructor = PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                List::class.java,
                LinkBannerModel::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        val localConstructor = constructorRef!!
        return localConstructor.newInstance(products, banner, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPurchaseProductModelAdapter.toJson(writer, value.data)
        writer.name("banner")
        // The banner key is written even when the banner is null, and the nullable adapter handles
        // the null value.
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseWithBannerModel)"
    }
}
