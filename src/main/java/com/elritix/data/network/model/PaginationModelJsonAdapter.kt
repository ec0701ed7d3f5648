/*
 * Converts PaginationModel<T> to and from a JSON object with the keys data, total, next_offset and
 * next_id. Each value goes through a Moshi adapter that is resolved once per adapter instance.
 * fromJson records in a bit mask which keys it read; if all four were read it calls the
 * constructor directly. Otherwise it reflectively calls the defaults constructor with that mask
 * and caches the lookup in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util as JsonUtil

public class PaginationModelJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<PaginationModel<T>>() {
  /**
   * This block runs before the property initializers below, so a types array of the wrong size
   * fails here with this message instead of failing later at types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaginationModel").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset",
      "next_id")

  /**
   * The adapter is built for List<T> from types[0]; for types = [Foo], Moshi supplies its adapter
   * for List<Foo>.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      types[0].let { Types.newParameterizedType(List::class.java, it) }.let { moshi.adapter(it,
      emptySet(), "data") }

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "next")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextToken")

  public override fun fromJson(reader: JsonReader): PaginationModel<T> {
    var data: List<T>? = null
    // total starts at 0, not null, so that when the key is absent the reflective call can still
    // unbox it into the primitive int parameter.
    var total: Int? = 0
    var nextOffset: Int? = null
    var nextToken: String? = null
    // Bit i stays set while option i is unread; all 32 bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = listOfTNullableAnyAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // total
          total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total",
              "total", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A JSON null is accepted here and still clears the bit, so an explicit null stays null
        // rather than taking the default.
        2 -> {
          // next_offset
          nextOffset = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // next_id
          nextToken = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 through 3 were all cleared. If only next_id was missing, mask0 is
    // 0xfffffff8 and the else branch runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaginationModel<T>(
        data = data!!,
        total = total!!,
        next = nextOffset,
        nextToken = nextToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef ?:
          (PaginationModel::class.java as Class<PaginationModel<T>>).getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the defaults constructor which arguments were never read, and the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
          data,
          total,
          nextOffset,
          nextToken,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written even when next or nextToken is null; whether those null pairs appear in
   * the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("next_offset")
    nullableIntAdapter.toJson(writer, value_.next)
    writer.name("next_id")
    nullableStringAdapter.toJson(writer, value_.nextToken)
    writer.endObject()
  }

  /**
   * The field is volatile so that a constructor cached by one thread is seen by others; concurrent
   * first calls may each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaginationModel<T>>? = null
}
