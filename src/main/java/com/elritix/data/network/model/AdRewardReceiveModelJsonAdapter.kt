/*
 * Converts AdRewardReceiveModel to and from a JSON object with the keys reward_value, message and
 * times. fromJson clears bits 0 to 2 of a mask as each key is read, skips unknown keys and throws
 * on explicit nulls. Any missing key makes it build the object through a cached reflective
 * defaults constructor, so the class defaults apply.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardReceiveModel>() {
  /**
   * The order fixes each key's branch index and mask bit: reward_value uses bit 0, message bit 1
   * and times bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reward_value", "message", "times")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rewardValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<AdRewardReceiveModel>? = null

  override fun fromJson(reader: JsonReader): AdRewardReceiveModel {
    // The low three bits start set; the placeholder values below matter only for keys that are
    // actually read.
    var constructorMask = -1
    var rewardValue: Int? = 0
    var message: String? = null
    var times: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rewardValue = intAdapter.fromJson(reader)
          if (rewardValue == null) {
            throw Util.unexpectedNull("rewardValue", "reward_value", reader)
          }
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          times = intAdapter.fromJson(reader)
          if (times == null) {
            throw Util.unexpectedNull("times", "times", reader)
          }
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present the mask is 0xfffffff8. If times is missing it stays 0xfffffffc,
    // and times takes its default 0.
    if (constructorMask == 0xfffffff8.toInt()) {
      return AdRewardReceiveModel(
          rewardValue!!,
          message!!,
          times!!
      )
    }
    // Cached after the first lookup; the parameter list is the three field types, an Int mask and
    // the marker type.
    val constructorRef = this.constructorRef ?:
        AdRewardReceiveModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructorRef.newInstance(
        rewardValue,
        message,
        times,
        constructorMask,
        null
    )
  }

  /**
   * Always emits all three keys, including default values; a null model throws, so wrap the
   * adapter with nullSafe() for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: AdRewardReceiveModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward_value")
    intAdapter.toJson(writer, value.rewardValue)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("times")
    intAdapter.toJson(writer, value.times)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AdRewardReceiveModel").append(')') }
}
