/*
 * Reads and writes PaymentChannelModel as a JSON object with ten snake_case keys, using one shared
 * String adapter and one shared Int adapter. fromJson clears one bit of mask0 for each key it
 * reads. If every key was present it calls the constructor directly. Otherwise it passes the mask
 * to the defaults constructor, which is found once by reflection and kept in constructorRef, so
 * absent fields take the model's empty-string or zero defaults. toJson always emits all ten keys
 * in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class PaymentChannelModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentChannelModel>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PaymentChannelModel").append(')') }

  /**
   * The index order here is the contract with the when branches in fromJson: selectName returns 0
   * for badge_color through 9 for country_code, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("badge_color", "badge_text",
      "channel_code", "channel_id", "channel_name", "channel_scale", "currency_code", "payment_type",
      "payment_logo", "country_code")

  /**
   * This non-null String adapter is shared by all eight string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "badgeColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "channelId")

  public override fun fromJson(reader: JsonReader): PaymentChannelModel {
    var badgeColor: String? = null
    var badgeText: String? = null
    var channelCode: String? = null
    // The Int fields start at 0 because a null argument for a primitive int parameter would make
    // the reflective newInstance call throw.
    var channelId: Int? = 0
    var channelName: String? = null
    var channelScale: Int? = 0
    var currencyCode: String? = null
    var paymentType: String? = null
    var paymentLogo: String? = null
    var countryCode: String? = null
    // Bit i corresponds to option index i, so only the low ten bits are used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key is rejected with the exception from unexpectedNull rather than
        // replaced by a default. A repeated key overwrites the earlier value.
        0 -> {
          // badge_color
          badgeColor = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("badgeColor", "badge_color", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // badge_text
          badgeText = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // channel_code
          channelCode = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("channelCode", "channel_code", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // channel_id
          channelId = intAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("channelId", "channel_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // channel_name
          channelName = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("channelName", "channel_name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // channel_scale
          channelScale = intAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("channelScale", "channel_scale", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // currency_code
          currencyCode = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("currencyCode", "currency_code", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // payment_type
          paymentType = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("paymentType", "payment_type", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // payment_logo
          paymentLogo = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("paymentLogo", "payment_logo", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // Clearing with 0xfffffdff removes bit 9 (0x200), the highest bit in use.
        9 -> {
          // country_code
          countryCode = stringAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("countryCode", "country_code", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits (0x3ff) cleared, meaning every key was read. With
    // only channel_id and channel_name present, mask0 is 0xffffffe7 and the other eight fields
    // take their defaults.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentChannelModel(
        badgeColor = badgeColor!!,
        badgeText = badgeText!!,
        channelCode = channelCode!!,
        channelId = channelId!!,
        channelName = channelName!!,
        channelScale = channelScale!!,
        currencyCode = currencyCode!!,
        paymentType = paymentType!!,
        paymentLogo = paymentLogo!!,
        countryCode = countryCode!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef ?:
          PaymentChannelModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the ten properties, then one int mask, then a marker
      // argument passed as null. Unread strings go in as null and are replaced by their defaults.
      return localConstructor.newInstance(
          badgeColor,
          badgeText,
          channelCode,
          channelId,
          channelName,
          channelScale,
          currencyCode,
          paymentType,
          paymentLogo,
          countryCode,
          mask0,
          null
      )
    }
  }

  /**
   * A null model throws instead of writing a JSON null; callers that need a null written use
   * nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: PaymentChannelModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badge_color")
    stringAdapter.toJson(writer, value_.badgeColor)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("channel_code")
    stringAdapter.toJson(writer, value_.channelCode)
    writer.name("channel_id")
    intAdapter.toJson(writer, value_.channelId)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value_.channelName)
    writer.name("channel_scale")
    intAdapter.toJson(writer, value_.channelScale)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("payment_type")
    stringAdapter.toJson(writer, value_.paymentType)
    writer.name("payment_logo")
    stringAdapter.toJson(writer, value_.paymentLogo)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }

  /**
   * The constructor is cached after the first reflective lookup, and the field is volatile so
   * other threads see it; concurrent first calls may each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentChannelModel>? = null
}
