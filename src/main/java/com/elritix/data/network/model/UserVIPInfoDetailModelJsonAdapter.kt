/*
 * Moshi adapter that turns a JSON object into a UserVIPInfoDetailModel and writes one back with
 * the same snake_case keys. fromJson reads keys in any order, matches each one against the options
 * table, and hands its value to the typed adapter built in the constructor. It tracks which of the
 * seven keys appeared in a bitmask. Then it calls either the plain constructor or a cached
 * reflective constructor that fills absent keys from the model's defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSuspendModifier", "UNUSED_ANONYMOUS_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "MemberVisibilityCanBePrivate", "CanBeParameter", "RedundantModalityModifier")
public class UserVIPInfoDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPInfoDetailModel>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("daily_obtain_premium", "data", "is_claim", "is_open",
      "is_review", "privilege_info", "expiry_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dailyObtainPremium")

  private val listOfUserVIPRechargeModelAdapter:
      JsonAdapter<List<UserVIPRechargeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      UserVIPRechargeModel::class.java), emptySet(), "rechargeList")

  /**
   * One Boolean adapter serves is_claim, is_open and is_review.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isClaim")

  /**
   * privilege_info is the only key whose JSON null is accepted rather than rejected.
   */
  private val nullablePrivilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel?> =
      moshi.adapter(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiryTime")

  @Volatile
  private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

  override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
    // These starting values are placeholders; a value is only used when its key was read or the
    // full-mask path is taken.
    var dailyObtainPremium: Int? = 0
    var rechargeList: List<UserVIPRechargeModel>? = null
    var isClaim: Boolean? = false
    var isOpen: Boolean? = false
    var isReview: Boolean? = false
    var privilegeInfo: PrivilegeInfoModel? = null
    var expiryTime: Long? = 0L
    // Every bit starts set; reading option i clears bit 1 shl i, so cleared bits record which keys
    // were present.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for this non-nullable field throws rather than falling back to
          // the default.
          dailyObtainPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dailyObtainPremium",
              "daily_obtain_premium", reader)
          // A repeated key overwrites the earlier value; the bit is already clear, so the mask is
          // unchanged.
          mask = mask and 1.inv()
        }
        1 -> {
          rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rechargeList",
              "data", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          isClaim = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isClaim", "is_claim", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          isOpen = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isOpen", "is_open", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          isReview = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isReview", "is_review", reader)
          mask = mask and 16.inv()
        }
        5 -> {
          // A JSON null here still clears bit 32, so an explicit null replaces whatever default
          // the model declares.
          privilegeInfo = nullablePrivilegeInfoModelAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          expiryTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiryTime", "expiry_time",
              reader)
          mask = mask and 64.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, meaning all seven keys were seen. With only
    // "data" and "is_claim" present, the mask is -1 and ~2 and ~4 = 0xfffffff9, so the reflective
    // path runs.
    return if (mask == 0xffffff80.toInt()) {
      UserVIPInfoDetailModel(
        dailyObtainPremium = dailyObtainPremium as Int,
        rechargeList = rechargeList as List<UserVIPRechargeModel>,
        isClaim = isClaim as Boolean,
        isOpen = isOpen as Boolean,
        isReview = isReview as Boolean,
        privilegeInfo = privilegeInfo,
        expiryTime = expiryTime as Long
      )
    } else {
      // The synthetic defaults constructor is looked up once and cached; two threads may both look
      // it up, and either result is stored.
      val localConstructor: Constructor<UserVIPInfoDetailModel> = this.constructorRef ?:
          UserVIPInfoDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, PrivilegeInfoModel::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In Kotlin's defaults constructor, each still-set mask bit makes that parameter take its
      // declared default, so the placeholder passed for it is ignored; the trailing null fills the
      // marker slot.
      localConstructor.newInstance(
          dailyObtainPremium,
          rechargeList,
          isClaim,
          isOpen,
          isReview,
          privilegeInfo,
          expiryTime,
          mask,
          null
      )
    }
  }

  /**
   * A null model is rejected here; callers must wrap the adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: UserVIPInfoDetailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("daily_obtain_premium")
    // Keys are always written in this fixed order with all seven present, regardless of which ones
    // were in the parsed input.
    intAdapter.toJson(writer, value.dailyObtainPremium); writer.name("data")
    listOfUserVIPRechargeModelAdapter.toJson(writer, value.rechargeList)
    writer.name("is_claim")
    booleanAdapter.toJson(writer, value.isClaim); writer.name("is_open")
    booleanAdapter.toJson(writer, value.isOpen); writer.name("is_review")
    booleanAdapter.toJson(writer, value.isReview); writer.name("privilege_info")
    nullablePrivilegeInfoModelAdapter.toJson(writer, value.privilegeInfo)
    writer.name("expiry_time")
    longAdapter.toJson(writer, value.expiryTime)
    writer.endObject()
  }

  /**
   * Used only for debugging output; it names the model this adapter handles.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserVIPInfoDetailModel").append(')') }
}
