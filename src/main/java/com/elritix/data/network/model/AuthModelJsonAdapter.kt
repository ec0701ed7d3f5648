/*
 * Reads and writes AuthModel as a JSON object with "user" and "token", delegating each value to an
 * adapter taken from Moshi. Only token has a default, so only it has a bit in the mask; user is
 * required and is checked after the loop. fromJson ends on the plain constructor when token was
 * read, or else on a cached reflected constructor that receives the mask. toJson always writes
 * both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthModel>() {
    /**
     * Index 0 is "user", index 1 is "token"; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> =
        moshi.adapter(UserModel::class.java, emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthModel)"

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        // Bit 1 tracks token; user has no default, so it gets no bit.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for "user" throws here. A missing "user" key is caught after the
                // loop by missingProperty.
                0 -> user = userModelAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("user", "user", reader)

                1 -> {
                    // A JSON null token throws here instead of taking the empty default.
                    token = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("token", "token", reader)
                    // -1 and -3 gives -3, clearing bit 1.
                    mask = mask and -3
                }
            }
        }

        reader.endObject()
        // Every defaulted property was read: call the constructor directly, otherwise let the
        // synthetic default constructor fill in the missing ones.
        if (mask == -3) {
            // mask is -3, so token was read; a missing user still throws.
            return AuthModel(
                user = user ?: throw JsonUtil.missingProperty("user", "user", reader),
                token = token as String
            )
        } else {
            // Signature is user, token, the int mask, then the marker type Moshi uses to select
            // the default-filling constructor.
            val localConstructorRef = constructorRef
                ?: AuthModel::class.java.getDeclaredConstructor(
                    UserModel::class.java,
                    String::class.java,
                    Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Example: {"user":{...}} with no token leaves mask -1 and token null, so the class
            // default supplies the token.
            return localConstructorRef.newInstance(
                user ?: throw JsonUtil.missingProperty("user", "user", reader),
                token,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthModel?) {
        if (value == null) {
            // Null is refused; callers wanting null output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
