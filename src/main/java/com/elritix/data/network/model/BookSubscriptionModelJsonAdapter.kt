/*
 * Converts BookSubscriptionModel to and from a five-key JSON object through Moshi. fromJson
 * streams the object, sends each key by its options index to a per-type delegate adapter, and
 * records in mask_0 which properties appeared. With all five present it calls the constructor
 * directly; otherwise it looks up the reflective constructor that takes the mask, caches it in
 * constructorRef and calls it. toJson writes every key in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class BookSubscriptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSubscriptionModel>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches and
   * the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_ids", "free_limit_time",
      "discount_time", "discount_relief", "whole_subscribe")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(),
      "chapterIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "freeLimitTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discountRelief")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wholeSubscrpition")

  /**
   * Holds the reflective constructor after its first lookup; concurrent first calls may each
   * perform the lookup before the write lands.
   */
  @Volatile
  private var constructorRef: Constructor<BookSubscriptionModel>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BookSubscriptionModel").append(')')
  }

  override fun fromJson(reader: JsonReader): BookSubscriptionModel {
    var chapterIds: IntArray? = null
    // Long and Boolean slots start non-null because their reflective parameters are primitives,
    // and null cannot be unboxed into them when a key is absent.
    var freeLimitTime: Long? = 0L
    var discountTime: Long? = 0L
    var discountRelief: String? = null
    var wholeSubscribe: Boolean? = false
    var mask_0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra keys do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          chapterIds = intArrayAdapter.fromJson(reader)
          if (chapterIds == null) {
            // An explicit JSON null throws JsonDataException naming both the property and the key,
            // rather than falling back to a default; a repeated key just overwrites the earlier
            // value.
            throw JsonUtil.unexpectedNull("chapterIds", "chapter_ids", reader)
          }
          mask_0 = mask_0 and 0x0000_0001.inv()
        }
        1 -> {
          freeLimitTime = longAdapter.fromJson(reader)
          if (freeLimitTime == null) {
            throw JsonUtil.unexpectedNull("freeLimitTime", "free_limit_time", reader)
          }
          mask_0 = mask_0 and 0x0000_0002.inv()
        }
        2 -> {
          discountTime = longAdapter.fromJson(reader)
          if (discountTime == null) {
            throw JsonUtil.unexpectedNull("discountTime", "discount_time", reader)
          }
          mask_0 = mask_0 and 0x0000_0004.inv()
        }
        3 -> {
          discountRelief = stringAdapter.fromJson(reader)
          if (discountRelief == null) {
            throw JsonUtil.unexpectedNull("discountRelief", "discount_relief", reader)
          }
          mask_0 = mask_0 and 0x0000_0008.inv()
        }
        4 -> {
          wholeSubscribe = booleanAdapter.fromJson(reader)
          if (wholeSubscribe == null) {
            throw JsonUtil.unexpectedNull("wholeSubscrpition", "whole_subscribe", reader)
          }
          mask_0 = mask_0 and 0x0000_0010.inv()
        }
      }
    }
    reader.endObject()
    // A cleared bit in mask_0 marks a property read from JSON; the others take their defaults.
    return if (mask_0 == 0xffffffe0.toInt()) {
      BookSubscriptionModel(
          chapterIds = chapterIds as IntArray,
          freeLimitTime = freeLimitTime!!,
          discountTime = discountTime!!,
          discountRelief = discountRelief as String,
          wholeSubscrpition = wholeSubscribe!!
      )
    } else {
      val localConstructorRef = constructorRef ?: BookSubscriptionModel::class.java
          .getDeclaredConstructor(IntArray::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing null fills the marker parameter, which only distinguishes this constructor's
      // signature.
      localConstructorRef.newInstance(
          chapterIds, 
          freeLimitTime, 
          discountTime, 
          discountRelief, 
          wholeSubscribe, 
          mask_0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, even at its default, so reading the output back takes the
    // direct-constructor path.
    writer.beginObject()
    writer.name("chapter_ids")
    intArrayAdapter.toJson(writer, value_.chapterIds)
    writer.name("free_limit_time")
    longAdapter.toJson(writer, value_.freeLimitTime)
    writer.name("discount_time")
    longAdapter.toJson(writer, value_.discountTime)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value_.discountRelief)
    writer.name("whole_subscribe")
    booleanAdapter.toJson(writer, value_.wholeSubscrpition)
    writer.endObject()
  }
}
