/*
 * Reads and writes ErrorModel as a JSON object with the keys code and desc. fromJson clears one
 * bit per key it reads and uses that mask to choose between the plain constructor and the
 * default-filling one, so a missing key takes the data class default. toJson always writes both
 * keys and rejects a null value.
 */
package com.elritix.data.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"

  override fun fromJson(reader: JsonReader): ErrorModel {
    // The 0 is only a placeholder for the default constructor, which ignores this slot while bit 1
    // of the mask is still set.
    var code: Int? = 0
    reader.beginObject()
    var desc: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws here instead of falling back to the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 has both low bits cleared, so both keys were read. If only code is present, the mask is
    // -3 and the default path fills in desc.
    if (mask0 == -4) {
      return ErrorModel(
          code = code as Int,
          desc = desc as String
      )
    }
    // Missing properties take their defaults through the synthetic default constructor
    val localConstructor: Constructor<ErrorModel> = this.constructorRef
        ?: ErrorModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. The reflective constructor is kept in the
    // volatile field after the first lookup.
    return localConstructor.newInstance(code, desc, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ErrorModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.endObject()
  }
}
