/*
 * Converts UserVipOwnerModel to and from a JSON object whose snake_case keys map onto camelCase
 * properties, sharing one Moshi delegate adapter per value type. fromJson reads the object's keys
 * once and clears a bit in a mask for each property it sees. It then calls the full constructor if
 * every key arrived, or otherwise a cached reflective constructor that takes the mask so absent
 * properties get their declared defaults. toJson writes all thirteen keys in the same order as the
 * option table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVipOwnerModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipOwnerModel>() {

  /**
   * Key position here fixes the index selectName returns, so index n pairs with when branch n and
   * with mask bit 1 shl n; inserting a key anywhere but the end shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("desc", "is_open",
      "expiry_time", "is_auto_subscribe", "product_id", "purchase_token", "platform", "member_h5",
      "member_privilege_h5", "member_desc", "vip_type", "is_has_active", "subscript")

  /**
   * Each delegate is shared by every property of its type, so stringAdapter serves eight keys; the
   * last argument only names a property for Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "desc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "opening")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "expiryTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "autoRenewing")

  @Volatile
  private var constructorRef: Constructor<UserVipOwnerModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserVipOwnerModel").append(')') }

  override fun fromJson(reader: JsonReader): UserVipOwnerModel {
    // Locals start as null or a zero or false placeholder; a placeholder reaches a constructor
    // only when its mask bit is still set, and then the constructor ignores it in favour of the
    // default.
    var desc: String? = null
    var opening: Boolean? = false
    var expiryTime: Long? = 0L
    var autoRenewing: Int? = 0
    var skuId: String? = null
    var purchaseToken: String? = null
    var platform: String? = null
    var memberH5: String? = null
    var memberPrivilegeH5: String? = null
    var memberDesc: String? = null
    var vipType: Int? = 0
    var isHasActive: Boolean? = false
    var subscript: String? = null
    // Each property that was read clears its bit; bits still set mark properties left to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested structures included,
          // so extra fields in the body never fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for any key throws instead of falling back to a default; a
          // repeated key overwrites the earlier value and clears the same bit again.
          desc = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          opening = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("opening", "is_open", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          expiryTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          autoRenewing = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          skuId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("skuId", "product_id", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          purchaseToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("purchaseToken", "purchase_token", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          platform = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("platform", "platform", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          memberH5 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("memberH5", "member_h5", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          memberPrivilegeH5 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          memberDesc = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("memberDesc", "member_desc", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          vipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType",
              "vip_type", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          isHasActive = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isHasActive", "is_has_active", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          subscript = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscript",
              "subscript", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
      }
    }
    reader.endObject()
    // All thirteen low bits cleared means every key was present: -1 with bits 0 to 12 cleared is
    // 0xffffe000. For example, a body with only desc and is_open leaves mask0 at 0xfffffffc, so
    // the else branch runs.
    return if (mask0 == 0xffffe000.toInt()) {
      // Each local was assigned a non-null value on this path because every branch throws on null,
      // so the casts and !! cannot fail here.
      UserVipOwnerModel(
          desc = desc as String,
          opening = opening!!,
          expiryTime = expiryTime!!,
          autoRenewing = autoRenewing!!,
          skuId = skuId as String,
          purchaseToken = purchaseToken as String,
          platform = platform as String,
          memberH5 = memberH5 as String,
          memberPrivilegeH5 = memberPrivilegeH5 as String,
          memberDesc = memberDesc as String,
          vipType = vipType!!,
          isHasActive = isHasActive!!,
          subscript = subscript as String
      )
    } else {
      // Some properties were absent: use the synthetic constructor that fills in their defaults.
      val localConstructor: Constructor<UserVipOwnerModel> = this.constructorRef ?:
          UserVipOwnerModel::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The thirteen values come in property order, then mask0, whose set bits pick a default for
      // that position, then null for the marker slot; in the example above, bits 2 to 12 stay set,
      // so every property after opening takes its default.
      localConstructor.newInstance(desc, opening, expiryTime, autoRenewing, skuId, purchaseToken,
          platform, memberH5, memberPrivilegeH5, memberDesc, vipType, isHasActive, subscript,
          mask0, null)
    }
  }

  /**
   * Every property is written unconditionally in options order; a null model throws here instead
   * of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: UserVipOwnerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("is_open")
    booleanAdapter.toJson(writer, value.opening)
    writer.name("expiry_time")
    longAdapter.toJson(writer, value.expiryTime)
    writer.name("is_auto_subscribe")
    intAdapter.toJson(writer, value.autoRenewing)
    writer.name("product_id")
    stringAdapter.toJson(writer, value.skuId)
    writer.name("purchase_token")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("member_h5")
    stringAdapter.toJson(writer, value.memberH5)
    writer.name("member_privilege_h5")
    stringAdapter.toJson(writer, value.memberPrivilegeH5)
    writer.name("member_desc")
    stringAdapter.toJson(writer, value.memberDesc)
    writer.name("vip_type")
    intAdapter.toJson(writer, value.vipType)
    writer.name("is_has_active")
    booleanAdapter.toJson(writer, value.isHasActive)
    writer.name("subscript")
    stringAdapter.toJson(writer, value.subscript)
    writer.endObject()
  }
}
