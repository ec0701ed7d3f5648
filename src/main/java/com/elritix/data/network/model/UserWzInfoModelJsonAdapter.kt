/*
 * Converts UserWzInfoModel to and from JSON objects keyed user_wz_type, auth and info, each read
 * and written through its own adapter from the Moshi instance. fromJson walks the keys in any
 * order and maps each one to a branch by its index in options. Each key read clears one bit of a
 * three-bit mask. When every key was seen, the plain constructor is called; otherwise a cached
 * reflective constructor fills in the defaults. toJson writes all three keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWzInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWzInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWzInfoModel>? = null

    private val options = JsonReader.Options.of("user_wz_type", "auth", "info")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "userType")

    private val nullableWzAuthModelAdapter: JsonAdapter<WzAuthModel?> =
        moshi.adapter(WzAuthModel::class.java, emptySet(), "auth")

    private val nullableWzInfoModelAdapter: JsonAdapter<WzInfoModel?> =
        moshi.adapter(WzInfoModel::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): UserWzInfoModel {
        // Starts at 0 only so the variable has a value; when the key is missing, the mask leaves
        // the default to the constructor.
        var userType: Int? = 0
        var auth: WzAuthModel? = null
        var info: WzInfoModel? = null
        // One bit per property; a cleared bit means the property was read from the JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null user_wz_type throws, because the property is a non-null Int.
                    userType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userType", "user_wz_type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Unlike userType, a JSON null is accepted here and still clears the bit, so
                    // auth is set to null explicitly.
                    auth =
                        nullableWzAuthModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    info =
                        nullableWzInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped whole, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Seeing all three keys clears bits 0, 1 and 2: -1 and ~1 and ~2 and ~4 = -8. Input with
        // only auth leaves -3.
        if (mask0 == -8) {
            return UserWzInfoModel(userType!!, auth, info)
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor.
            val localConstructor = this.constructorRef
                ?: UserWzInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    WzAuthModel::class.java,
                    WzInfoModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Argument order must match the constructor signature above: the three properties,
            // then the mask, then the marker.
            return localConstructor.newInstance(userType, auth, info, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, model: UserWzInfoModel?) {
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("user_wz_type")
        intAdapter.toJson(writer, model.userType)
        writer.name("auth")
        // auth and info go to their adapters even when null, so a parse after a write reads the
        // key rather than taking the default.
        nullableWzAuthModelAdapter.toJson(writer, model.auth)
        writer.name("info")
        nullableWzInfoModelAdapter.toJson(writer, model.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWzInfoModel)"
}
