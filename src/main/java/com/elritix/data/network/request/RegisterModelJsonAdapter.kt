/*
 * Converts RegisterModel to and from a JSON object with four string keys, any of which may be
 * absent on input. fromJson records which keys it saw in a bit mask. If all four arrived, it calls
 * the public constructor. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached in constructorRef, so absent fields take the model's empty-string
 * defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("mobile", "password", "smscode", "nickname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mobile"
    )

    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null

    override fun fromJson(reader: JsonReader): RegisterModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null
        // Starts with every bit set, and bit i is cleared when key i of options is read, so a set
        // bit marks a parameter that takes its default. Example: with only mobile and password
        // present, the mask is -1 and ~1 and ~2 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default,
                    // because the property type is non-null.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobile",
                        "mobile",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password",
                        "password",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "smsCode",
                        "smscode",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickName",
                        "nickname",
                        reader
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, which means every key appeared; then all four
        // locals are non-null and the casts cannot fail.
        return if (mask == -16) {
            RegisterModel(mobile as String, password as String, smsCode as String, nickName as String)
        } else {
            val localConstructor = constructorRef ?: run {
                val m = RegisterModel::class.java
                m.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // Missing fields are passed as null, and the default-argument constructor ignores
            // those slots because their mask bits are still set. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(mobile, password, smsCode, nickName, mask, null)
        }
    }

    /**
     * Always writes all four keys, so reading the output back takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterModel)"
    }
}
