/*
 * Converts between JSON objects and Recommend2Model values for Moshi, reading the keys name, data,
 * type, limit_time and pos_id. fromJson streams the object once and hands each known key to a
 * delegate adapter built in the constructor. It records which keys it saw in a bit mask. When all
 * five were present it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor through reflection and caches it in constructorRef for later reads. toJson needs a
 * non-null value and writes every key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {

  /**
   * Key order fixes the indices selectName returns: 0 name, 1 data, 2 type, 3 limit_time, 4
   * pos_id. Each index also picks the mask bit (1 shl index) that reading that key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "name", "data", "type", "limit_time", "pos_id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "name"
  )

  private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        RecommendBookModel::class.java
      ), emptySet(), "data"
    )

  /**
   * This one primitive int adapter is shared by type, limit_time and pos_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(), "type"
  )

  @Volatile
  private var constructorRef: Constructor<Recommend2Model>? = null

  override fun fromJson(reader: JsonReader): Recommend2Model {
    // Int slots start at 0, not null, because passing null for an int parameter through
    // Constructor.newInstance fails; when a key is missing, the mask bit tells the constructor to
    // ignore this 0.
    var limitTime: Int? = 0

    var result0: Recommend2Model? = null
    result0 = run<Recommend2Model?> {
      var postId: Int? = limitTime
      var type: Int? = limitTime
      var data_: List<RecommendBookModel>? = null
      var name: String? = null

      // All bits start set, and each key read clears its own bit, so a bit still set marks a
      // missing key.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown keys are dropped along with their whole value, nested objects included.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // An explicit JSON null for any of these fields throws, and only an absent key falls
            // back to the constructor default.
            name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "name", "name", reader
              )
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            // A repeated key overwrites the earlier value, and clearing an already-cleared bit
            // changes nothing.
            data_ = listOfRecommendBookModelAdapter.fromJson(reader)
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

      // -32 is -1 with its low five bits cleared, meaning every key arrived. A body with only name
      // and data leaves -1 and ~1 and ~2 = -4, which takes the reflective branch.
      if (mask0 == -32) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        result0 = Recommend2Model(
          name as String,
          data_ as List<RecommendBookModel>,
          type as Int,
          limitTime as Int,
          postId as Int
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<Recommend2Model> = this.constructorRef ?:
            Recommend2Model::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the lookup means getDeclaredConstructor usually runs once per adapter.
                this.constructorRef = it
            }
        // The mask is passed as the extra int argument so the constructor knows which parameters
        // to replace, and the trailing null fills the marker slot.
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
    // Both branches assign result0, so this !! does not throw after a completed read.
    return result0!!
  }

  override fun toJson(writer: JsonWriter, value: Recommend2Model?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All five keys are written, defaults included, in the same order as options.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("data")
    listOfRecommendBookModelAdapter.toJson(writer, value.data)

    writer.name("type")
    intAdapter.toJson(writer, value.type)

    writer.name("limit_time")
    intAdapter.toJson(writer, value.limitTime)

    writer.name("pos_id")
    intAdapter.toJson(writer, value.postId)

    writer.endObject()
  }

  /**
   * Only a debugging label; 43 is just the builder's starting capacity.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Recommend2Model").append(')') }

}
