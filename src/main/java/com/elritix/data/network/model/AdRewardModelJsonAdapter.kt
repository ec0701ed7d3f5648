/*
 * Reads and writes AdRewardModel as a JSON object with the six keys code, desc, reward, msg,
 * is_update_version and advertis_page. fromJson clears one bit of constructorMask for each key it
 * reads, skips unknown keys and rejects explicit nulls. Keys left out take the defaults declared
 * on AdRewardModel. When all six keys are present the constructor is called directly; otherwise a
 * cached reflective defaults constructor receives the mask.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {
  /**
   * Each key's position sets its when branch in fromJson and the mask bit it clears, from bit 0
   * for code to bit 5 for advertis_page.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "reward", "msg",
      "is_update_version", "advertis_page")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUpdate")

  @Volatile
  private var constructorRef: Constructor<AdRewardModel>? = null

  override fun fromJson(reader: JsonReader): AdRewardModel {
    // Bits 0–5 start set and mean the matching key is still missing; the placeholder values below
    // are ignored for any parameter whose bit stays set.
    var constructorMask = -1
    var code: Int? = 0
    var desc: String? = null
    var reward: Int? = 0
    var msg: String? = null
    var isUpdate: Boolean? = false
    var advertisPage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw Util.unexpectedNull("desc", "desc", reader)
          }
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          reward = intAdapter.fromJson(reader)
          if (reward == null) {
            throw Util.unexpectedNull("reward", "reward", reader)
          }
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          msg = stringAdapter.fromJson(reader)
          if (msg == null) {
            throw Util.unexpectedNull("msg", "msg", reader)
          }
          constructorMask = constructorMask and 0xfffffff7.toInt()
        }
        4 -> {
          isUpdate = booleanAdapter.fromJson(reader)
          if (isUpdate == null) {
            // A JSON null for is_update_version throws instead of falling back to false; only an
            // absent key yields the default.
            throw Util.unexpectedNull("isUpdate", "is_update_version", reader)
          }
          constructorMask = constructorMask and 0xffffffef.toInt()
        }
        5 -> {
          advertisPage = stringAdapter.fromJson(reader)
          if (advertisPage == null) {
            throw Util.unexpectedNull("page", "advertis_page", reader)
          }
          constructorMask = constructorMask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all six keys leaves 0xffffffc0. With only code and msg present, the mask is
    // 0xfffffff6, so desc, reward, isUpdate and page get "", 0, false and "" from the class
    // defaults.
    if (constructorMask == 0xffffffc0.toInt()) {
      return AdRewardModel(
          code!!,
          desc!!,
          reward!!,
          msg!!,
          isUpdate!!,
          advertisPage!!
      )
    }
    // The lookup lists the six field types, an Int for the mask and the marker type, and it runs
    // only until constructorRef holds a result.
    val constructorRef = this.constructorRef ?:
        AdRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; the mask decides which of the preceding
    // arguments are replaced by defaults.
    return constructorRef.newInstance(
        code,
        desc,
        reward,
        msg,
        isUpdate,
        advertisPage,
        constructorMask,
        null
    )
  }

  /**
   * Writes all six keys in the order of options, including values equal to their defaults, with
   * property page under advertis_page. A null model throws, so nullable output needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("reward")
    intAdapter.toJson(writer, value.reward)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("is_update_version")
    booleanAdapter.toJson(writer, value.isUpdate)
    writer.name("advertis_page")
    stringAdapter.toJson(writer, value.page)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdRewardModel").append(')') }
}
