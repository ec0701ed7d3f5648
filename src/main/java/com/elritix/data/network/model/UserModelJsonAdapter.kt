/*
 * Converts between a user account JSON object and UserModel, in both directions. fromJson reads
 * keys in any order and matches each against the options table by index. It stores the value in a
 * local and clears that key's bit in mask; unknown keys are skipped and a JSON null for a known
 * key throws. When all 18 keys arrived it calls the constructor directly; otherwise it looks up
 * UserModel's default-argument constructor once, caches it in constructorRef, and passes mask so
 * missing properties take their declared defaults. toJson writes all 18 keys back under the same
 * names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * A key's position in this list is the index selectName returns, so this order, the when
     * branches 0..17 and the mask bits must stay in step; inserting a key in the middle shifts
     * every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "user_nick",
        "user_avatar",
        "user_mobile",
        "user_email",
        "user_email_verify",
        "user_reg_time",
        "user_vip_level",
        "user_vip_time",
        "user_vip_expiry",
        "user_coin",
        "user_premium",
        "user_premium_new",
        "user_points",
        "dedicated_premium",
        "sign_in",
        "vip_state",
        "lang"
    )

    /**
     * Each of the three value adapters is shared by every property of its type; the name argument
     * is only the property it is first requested for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nick"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "checkIn"
    )

    /**
     * Filled on the first parse that lacks a key, then reused; volatile so other threads see the
     * stored constructor. Two threads racing on first use may each look it up, and either store
     * holds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserModel)"

    override fun fromJson(reader: JsonReader): UserModel {
        // These starting values are placeholders. On the direct path every one has been
        // overwritten, and on the reflective path the constructor ignores any argument whose mask
        // bit is still set.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Int? = 0
        var vipLevel: Int? = 0
        var vipTime: Int? = 0
        var vipExpiry: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var userPremiumNew: Int? = 0
        var userPoints: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var lang: String? = null
        // Bit i stands for options index i; -1 starts with every bit set, meaning absent. JSON
        // holding only user_id and user_nick leaves mask = -4 (0xfffffffc), so bits 2..17 stay set
        // and those properties get defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the key and its value, even a nested object or array, lets
                    // extra server fields pass without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch follows this pattern: read the value, reject a null with an error
                // naming both the Kotlin property and the JSON key, then clear bit 1 shl index;
                // branch 17 clears 131072, which is 1 shl 17. A repeated key overwrites the
                // earlier value, and its bit is already cleared.
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "user_id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader)
                    if (nick == null) {
                        throw JsonUtil.unexpectedNull("nick", "user_nick", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw JsonUtil.unexpectedNull("avatar", "user_avatar", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw JsonUtil.unexpectedNull("mobile", "user_mobile", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw JsonUtil.unexpectedNull("email", "user_email", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader)
                    if (emailVerify == null) {
                        throw JsonUtil.unexpectedNull(
                            "emailVerify", "user_email_verify", reader
                        )
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    regTime = intAdapter.fromJson(reader)
                    if (regTime == null) {
                        throw JsonUtil.unexpectedNull("regTime", "user_reg_time", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader)
                    if (vipLevel == null) {
                        throw JsonUtil.unexpectedNull("vipLevel", "user_vip_level", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    vipTime = intAdapter.fromJson(reader)
                    if (vipTime == null) {
                        throw JsonUtil.unexpectedNull("vipTime", "user_vip_time", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    vipExpiry = intAdapter.fromJson(reader)
                    if (vipExpiry == null) {
                        throw JsonUtil.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw JsonUtil.unexpectedNull("coin", "user_coin", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonUtil.unexpectedNull("premium", "user_premium", reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    userPremiumNew = intAdapter.fromJson(reader)
                    if (userPremiumNew == null) {
                        throw JsonUtil.unexpectedNull(
                            "userPremiumNew", "user_premium_new", reader
                        )
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    userPoints = intAdapter.fromJson(reader)
                    if (userPoints == null) {
                        throw JsonUtil.unexpectedNull("userPoints", "user_points", reader)
                    }
                    mask = mask and 8192.inv()
                }
                14 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonUtil.unexpectedNull(
                            "dedicatedPremium", "dedicated_premium", reader
                        )
                    }
                    mask = mask and 16384.inv()
                }
                15 -> {
                    checkIn = booleanAdapter.fromJson(reader)
                    if (checkIn == null) {
                        throw JsonUtil.unexpectedNull("checkIn", "sign_in", reader)
                    }
                    mask = mask and 32768.inv()
                }
                16 -> {
                    vipState = booleanAdapter.fromJson(reader)
                    if (vipState == null) {
                        throw JsonUtil.unexpectedNull("vipState", "vip_state", reader)
                    }
                    mask = mask and 65536.inv()
                }
                17 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw JsonUtil.unexpectedNull("lang", "lang", reader)
                    }
                    mask = mask and 131072.inv()
                }
            }
        }
        // Consumes the closing brace; the reader must be at the end of this object.
        reader.endObject()
        // All 18 low bits cleared means every property was present in the JSON.
        return if (mask == 0xfffc0000.toInt()) {
            // The !! and casts cannot fail here, because a key's bit is cleared only after its
            // null check has passed.
            UserModel(
                id!!,
                nick as String,
                avatar as String,
                mobile as String,
                email as String,
                emailVerify!!,
                regTime!!,
                vipLevel!!,
                vipTime!!,
                vipExpiry!!,
                coin!!,
                premium!!,
                userPremiumNew!!,
                userPoints!!,
                dedicatedPremium!!,
                checkIn!!,
                vipState!!,
                lang as String
            )
        } else {
            // This branch runs when at least one key was absent, since some low bit of mask is
            // still set.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<UserModel>? = constructorRef
            if (localConstructor == null) {
                // The parameter types mirror Kotlin's synthetic default-argument constructor: the
                // 18 properties in declaration order, one Int bitmask, then the
                // DefaultConstructorMarker. If UserModel's constructor parameters change, this
                // lookup throws NoSuchMethodException.
                localConstructor = UserModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    // Cached so later partial objects skip the reflective lookup.
                    this@UserModelJsonAdapter.constructorRef = this
                }
            }
            // mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter. The Int and Boolean locals are boxed here
            // and unboxed into the primitive parameters.
            localConstructor?.newInstance(
                id,
                nick,
                avatar,
                mobile,
                email,
                emailVerify,
                regTime,
                vipLevel,
                vipTime,
                vipExpiry,
                coin,
                premium,
                userPremiumNew,
                userPoints,
                dedicatedPremium,
                checkIn,
                vipState,
                lang,
                mask,
                null
            )!!
        }
    }

    /**
     * Writes every property unconditionally, in the same key order as options, so the output
     * always holds all 18 keys and reading it back takes the direct constructor path. A null
     * value_ is rejected; callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value_.userEmailVerify)
        writer.name("user_reg_time")
        intAdapter.toJson(writer, value_.userRegTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.userVipLevel)
        writer.name("user_vip_time")
        intAdapter.toJson(writer, value_.userVipTime)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value_.userVipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value_.userCoin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value_.userPremium)
        writer.name("user_premium_new")
        intAdapter.toJson(writer, value_.userPremiumNew)
        writer.name("user_points")
        intAdapter.toJson(writer, value_.userPoints)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value_.signIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value_.vipState)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.endObject()
    }
}
