/*
 * Converts PointWallModel to and from JSON with Moshi, handling four string fields with one shared
 * String adapter and points_type with an Int adapter. During reading, each of the five known keys
 * clears its own bit in a mask, while unknown keys are skipped. If every key was seen, the model
 * is built directly. Otherwise a cached reflective constructor receives the mask so that Kotlin
 * substitutes the declared defaults for the missing fields. Writing always emits all five keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PointWallModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointWallModel>() {
    /**
     * selectName returns a key's position in this list, and the branch numbers in fromJson follow
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "img_url", "points_ads_id", "points_type",
        "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pointsType")

    @Volatile
    private var constructorRef: Constructor<PointWallModel>? = null

    override fun fromJson(reader: JsonReader): PointWallModel {
        // The value 0 here is never used when the key is absent, because bit 3 stays set and the
        // default is applied instead.
        var pointsType: Int? = 0
        var desc: String? = null
        var imgUrl: String? = null
        var pointsAdsId: String? = null
        var title: String? = null
        // The bits are desc 1, img_url 2, points_ads_id 4, points_type 8 and title 16, and each
        // bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("imgUrl", "img_url", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    pointsAdsId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pointsAdsId", "points_ads_id", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // A JSON null for any of these fields throws a JsonDataException, so null
                    // never reaches a default.
                    pointsType = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pointsType",
                            "points_type", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title",
                            reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -32 is -1 with the low five bits cleared, which means every key appeared. If
        // only title is missing, the mask is -1 & ~1 & ~2 & ~4 & ~8 = -16, so the reflective
        // branch runs and title becomes an empty string.
        if (mask0 == -32) {
            return PointWallModel(
                desc = desc!!,
                imgUrl = imgUrl!!,
                pointsAdsId = pointsAdsId!!,
                pointsType = pointsType!!,
                title = title!!
            )
        } else {
            // The parameter types must match the declared property order exactly, followed by the
            // int mask and the marker, or the lookup fails with NoSuchMethodException.
            val localConstructor: Constructor<PointWallModel> = this.constructorRef ?:
                    PointWallModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(desc, imgUrl, pointsAdsId, pointsType, title,
                    mask0, null)
        }
    }

    /**
     * A null model throws, and any non-null model is written with all five keys and no omission of
     * defaults.
     */
    override fun toJson(writer: JsonWriter, value: PointWallModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img_url")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("points_ads_id")
        stringAdapter.toJson(writer, value.pointsAdsId)
        writer.name("points_type")
        intAdapter.toJson(writer, value.pointsType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PointWallModel)"
    }
}
