/*
 * Reads and writes LinkBannerModel as a JSON object with keys url, image and float_image. fromJson
 * records each key it meets by clearing a bit in a mask. When all three keys appeared it builds
 * the model directly; otherwise it uses a default-argument constructor, found by reflection and
 * cached in constructorRef. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LinkBannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "float_image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Found by reflection on the first incomplete object and reused after that; if threads race,
     * the lookup only happens more than once.
     */
    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null

    override fun fromJson(reader: JsonReader): LinkBannerModel {
        var url: String? = null

        var image: String? = null

        var floatImage: String? = null

        reader.beginObject()
        // Bits 0, 1 and 2 stand for url, image and float_image. A repeated key clears its bit
        // again, and the later value wins.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    floatImage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("floatImage", "float_image", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // An unknown key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means the low three bits are cleared, so every key was read. With only url and image
        // present, mask is -1 & ~1 & ~2 = -4 and the else branch runs.
        return if (mask == -8) {
            LinkBannerModel(
                url = url as String,
                image = image as String,
                floatImage = floatImage as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<LinkBannerModel> = this.constructorRef
                ?: LinkBannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The bits still set in mask choose which parameters take their defaults; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                url,
                image,
                floatImage,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("float_image")
        stringAdapter.toJson(writer, value.floatImage)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("LinkBannerModel").append(")")
    }
}
