/*
 * Moshi adapter that turns JSON objects with keys name, data, type, limit_time and pos_id into
 * RecommendModel and back. fromJson reads the object in one pass, routing each known key to a
 * string, List<BookModel> or int delegate and clearing that key's bit in a mask. If every key was
 * seen it calls the constructor directly. If any key was missing it calls the reflective defaults
 * constructor, looked up once and kept in constructorRef, which substitutes the class defaults.
 * toJson rejects null and writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {

  /**
   * selectName returns the position in this list, or -1 for any other key; position n pairs with
   * mask bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "name", "data", "type", "limit_time", "pos_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "name"
  )

  /**
   * Element parsing for data is delegated to whatever adapter Moshi supplies for BookModel.
   */
  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      BookModel::class.java
    ), emptySet(), "data"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(), "type"
  )

  @Volatile
  private var constructorRef: Constructor<RecommendModel>? = null

  override fun fromJson(reader: JsonReader): RecommendModel {
    // type and postId copy this initial 0, so the three int parameters get a valid primitive even
    // when their keys are absent.
    var limitTime: Int? = 0

    var result0: RecommendModel? = null
    result0 = run<RecommendModel?> {
      var postId: Int? = limitTime
      var type: Int? = limitTime
      var data_: List<BookModel>? = null
      var name: String? = null

      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            // Both name and value are consumed so that the reader stays aligned on the next key.
            reader.skipValue()
          }
          0 -> {
            // A present key with a JSON null throws a JsonDataException naming the property and
            // key.
            name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "name", "name", reader
              )
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            // The list is stored as returned, and a later duplicate data key replaces it.
            data_ = listOfBookModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "data_", "data", reader
              )
            mask0 = mask0 and (2.inv())
          }
          2 -> {
            type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "type", "type", reader
              )
            mask0 = mask0 and (4.inv())
          }
          3 -> {
            limitTime = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "limitTime", "limit_time", reader
              )
            mask0 = mask0 and (8.inv())
          }
          4 -> {
            postId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "postId", "pos_id", reader
              )
            mask0 = mask0 and (16.inv())
          }
        }
      }
      reader.endObject()

      // Example: {"type":3} clears only bit 4, leaving -5. The else branch then yields name "",
      // data emptyList(), type 3, and limitTime and postId 0.
      if (mask0 == -32) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        result0 = RecommendModel(
          name as String,
          data_ as List<BookModel>,
          type as Int,
          limitTime as Int,
          postId as Int
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<RecommendModel> = this.constructorRef ?:
            RecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The stored reference lets later partial reads reuse this constructor without
                // another reflective lookup.
                this.constructorRef = it
            }
        // Arguments follow the declared order: five properties, then mask0, then null for the
        // marker.
        result0 = localConstructor.newInstance(
          name,
          data_,
          type,
          limitTime,
          postId,
          mask0,
          /*DefaultConstructorMarker*/null)
      }
  result0
}
    // Neither branch leaves result0 null, so the !! is reached only with a value.
    return result0!!
  }

  override fun toJson(writer: JsonWriter, value: RecommendModel?) {
    // Null can't be written here; a nullSafe() wrapper writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order options lists them, and default values are written too.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("data")
    listOfBookModelAdapter.toJson(writer, value.data)

    writer.name("type")
    intAdapter.toJson(writer, value.type)

    writer.name("limit_time")
    intAdapter.toJson(writer, value.limitTime)

    writer.name("pos_id")
    intAdapter.toJson(writer, value.postId)

    writer.endObject()
  }

  /**
   * Debugging label only; 44 is just an initial capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecommendModel").append(')') }

}
