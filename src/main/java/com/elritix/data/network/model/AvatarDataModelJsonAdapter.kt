/*
 * Reads and writes AvatarDataModel as a JSON object holding a single "avatar_url" string,
 * delegating the string to Moshi's String adapter. fromJson skips unknown keys and clears a mask
 * bit when the URL is read. Then it calls the plain constructor if the bit was cleared, or a
 * reflected constructor that takes the mask and applies the default. The reflected Constructor is
 * cached in a volatile field, and toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AvatarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AvatarDataModel)"

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null

        // Bit 0 stands for avatarUrl; -1 means nothing has been read yet.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws rather than using the empty default.
                    avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("avatarUrl", "avatar_url", reader)
                    // -1 and -2 gives -2, marking avatarUrl as supplied.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()
        // Every defaulted property was read: call the constructor directly, otherwise let the
        // synthetic default constructor fill in the missing ones.
        if (mask == -2) {
            return AvatarDataModel(
                avatarUrl = avatarUrl as String
            )
        } else {
            // Looked up once and stored; a race between threads only repeats the lookup.
            val localConstructorRef = constructorRef
                ?: AvatarDataModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With mask -1 the constructor ignores the null avatarUrl and uses its default.
            return localConstructorRef.newInstance(
                avatarUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarDataModel?) {
        // Null is refused; wrap with nullSafe() to allow null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }
}
