/*
 * Converts BenefitsCardListModel to and from JSON for one element type. fromJson matches keys
 * against a fixed options table, decodes each value through one shared list adapter and clears a
 * bit in a mask for each key seen. If all three keys were seen it calls the constructor directly;
 * otherwise a cached reflective default-argument constructor fills the absent fields. toJson
 * writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BenefitsCardListModelJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<BenefitsCardListModel<T>>() {
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("not_used", "used",
      "not_expire")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "unUseList")

  @Volatile
  private var constructorRef: Constructor<BenefitsCardListModel<T>>? = null

  override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
    var unUseList: List<T>? = null
    var usedList: List<T>? = null
    var loseList: List<T>? = null
    // All bits start set, and each key found clears its bit, so any bit still set marks a field
    // that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of storing null, and a repeated key overwrites the
        // earlier list while the mask stays the same.
        0 -> {
          unUseList = listOfTNullableAnyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("unUseList", "not_used", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          usedList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedList",
              "used", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          loseList = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loseList",
              "not_expire", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 were all cleared, so every key was present. For example, if only "used"
    // was seen, the mask is -1 and ~2 = -3, which takes the reflective path.
    return if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      BenefitsCardListModel<T>(
          unUseList = unUseList as List<T>,
          usedList = usedList as List<T>,
          loseList = loseList as List<T>
      )
    } else {
      // The mask tells Kotlin's synthetic constructor which parameters to default. Concurrent
      // first calls may each look the constructor up, and whichever result is stored is used
      // afterwards.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          (BenefitsCardListModel::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BenefitsCardListModel<T>>).also { constructorRef = it }
      localConstructor.newInstance(
          unUseList,
          usedList,
          loseList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written every time, even when a list is empty.
    writer.beginObject()
    writer.name("not_used")
    listOfTNullableAnyAdapter.toJson(writer, value.unUseList)
    writer.name("used")
    listOfTNullableAnyAdapter.toJson(writer, value.usedList)
    writer.name("not_expire")
    listOfTNullableAnyAdapter.toJson(writer, value.loseList)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BenefitsCardListModel").append(')') }
}
