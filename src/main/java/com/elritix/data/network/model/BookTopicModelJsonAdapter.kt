/*
 * Converts BookTopicModel to and from a ten-key JSON object. Five Int properties share intAdapter
 * and five String properties share stringAdapter, while options maps each key to a branch index
 * and to one bit of mask_0. fromJson calls the direct constructor only when all ten keys appeared.
 * Otherwise it invokes the cached reflective constructor, so absent properties receive their
 * declared defaults of 0 or the empty string. toJson emits all ten keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class BookTopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookTopicModel>() {
  /**
   * Key order fixes the selectName indices 0 to 9, and through them the mask bits 0x001 to 0x200
   * used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name", "short_name",
      "intro", "add_time", "add_timeseconds", "topic_cover", "book_num", "read_num", "user_num")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topicName")

  /**
   * Filled on the first partial object and reused for later ones, so the reflective lookup
   * normally runs once per adapter.
   */
  @Volatile
  private var constructorRef: Constructor<BookTopicModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookTopicModel").append(')')
  }

  override fun fromJson(reader: JsonReader): BookTopicModel {
    // Int slots start at 0 because the reflective constructor takes primitive int parameters and
    // cannot unbox null. String slots may stay null, since the mask makes the constructor
    // substitute the empty string.
    var id: Int? = 0
    var topicName: String? = null
    var shortName: String? = null
    var intro: String? = null
    var addTime: String? = null
    var addTimeSeconds: Int? = 0
    var topicCover: String? = null
    var bookNum: Int? = 0
    var readNum: Int? = 0
    var userNum: Int? = 0
    var mask_0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their whole values, nested objects included, are consumed so the
          // loop stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Values that do not fit an Int, such as 1.5 or 3000000000, make the reader throw
          // JsonDataException.
          id = intAdapter.fromJson(reader)
          if (id == null) {
            // An explicit null throws even though id has a default; only a missing key yields 0.
            throw JsonUtil.unexpectedNull("id", "id", reader)
          }
          mask_0 = mask_0 and 0x0000_0001.inv()
        }
        1 -> {
          topicName = stringAdapter.fromJson(reader)
          if (topicName == null) {
            throw JsonUtil.unexpectedNull("topicName", "topic_name", reader)
          }
          mask_0 = mask_0 and 0x0000_0002.inv()
        }
        2 -> {
          shortName = stringAdapter.fromJson(reader)
          if (shortName == null) {
            throw JsonUtil.unexpectedNull("shortName", "short_name", reader)
          }
          mask_0 = mask_0 and 0x0000_0004.inv()
        }
        3 -> {
          intro = stringAdapter.fromJson(reader)
          if (intro == null) {
            throw JsonUtil.unexpectedNull("intro", "intro", reader)
          }
          mask_0 = mask_0 and 0x0000_0008.inv()
        }
        4 -> {
          addTime = stringAdapter.fromJson(reader)
          if (addTime == null) {
            throw JsonUtil.unexpectedNull("addTime", "add_time", reader)
          }
          mask_0 = mask_0 and 0x0000_0010.inv()
        }
        5 -> {
          // addTimeSeconds is read as an Int independently of the add_time string; nothing here
          // checks that the two agree.
          addTimeSeconds = intAdapter.fromJson(reader)
          if (addTimeSeconds == null) {
            throw JsonUtil.unexpectedNull("addTimeSeconds", "add_timeseconds", reader)
          }
          mask_0 = mask_0 and 0x0000_0020.inv()
        }
        6 -> {
          topicCover = stringAdapter.fromJson(reader)
          if (topicCover == null) {
            throw JsonUtil.unexpectedNull("topicCover", "topic_cover", reader)
          }
          mask_0 = mask_0 and 0x0000_0040.inv()
        }
        7 -> {
          bookNum = intAdapter.fromJson(reader)
          if (bookNum == null) {
            throw JsonUtil.unexpectedNull("bookNum", "book_num", reader)
          }
          mask_0 = mask_0 and 0x0000_0080.inv()
        }
        8 -> {
          readNum = intAdapter.fromJson(reader)
          if (readNum == null) {
            throw JsonUtil.unexpectedNull("readNum", "read_num", reader)
          }
          mask_0 = mask_0 and 0x0000_0100.inv()
        }
        9 -> {
          userNum = intAdapter.fromJson(reader)
          if (userNum == null) {
            throw JsonUtil.unexpectedNull("userNum", "user_num", reader)
          }
          mask_0 = mask_0 and 0x0000_0200.inv()
        }
      }
    }
    reader.endObject()
    // A cleared bit in mask_0 marks a property read from JSON; the others take their defaults.
    return if (mask_0 == 0xfffffc00.toInt()) {
      BookTopicModel(
          id = id!!,
          topicName = topicName as String,
          shortName = shortName as String,
          intro = intro as String,
          addTime = addTime as String,
          addTimeSeconds = addTimeSeconds!!,
          topicCover = topicCover as String,
          bookNum = bookNum!!,
          readNum = readNum!!,
          userNum = userNum!!
      )
    } else {
      // The parameter list mirrors the ten constructor properties in order, followed by the Int
      // mask and the marker class. Changing a property's type or order requires matching changes
      // here.
      val localConstructorRef = constructorRef ?: BookTopicModel::class.java
          .getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructorRef.newInstance(
          id, 
          topicName, 
          shortName, 
          intro, 
          addTime, 
          addTimeSeconds, 
          topicCover, 
          bookNum, 
          readNum, 
          userNum,
          mask_0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookTopicModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All values are non-null, so every key is written regardless of serializeNulls, and reading
    // the output back takes the direct-constructor path.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("topic_name")
    stringAdapter.toJson(writer, value_.topicName)
    writer.name("short_name")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("add_time")
    stringAdapter.toJson(writer, value_.addTime)
    writer.name("add_timeseconds")
    intAdapter.toJson(writer, value_.addTimeSeconds)
    writer.name("topic_cover")
    stringAdapter.toJson(writer, value_.topicCover)
    writer.name("book_num")
    intAdapter.toJson(writer, value_.bookNum)
    writer.name("read_num")
    intAdapter.toJson(writer, value_.readNum)
    writer.name("user_num")
    intAdapter.toJson(writer, value_.userNum)
    writer.endObject()
  }
}
