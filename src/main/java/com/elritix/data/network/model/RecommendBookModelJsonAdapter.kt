/*
 * Reads and writes RecommendBookModel for Moshi using the keys book_id, book_name, book_intro,
 * read_book_text and book_cover. fromJson passes each recognized key to an int, string or nullable
 * ImageModel adapter, skips unknown keys, and clears one mask bit per key it reads. A full set of
 * keys goes straight to the constructor. A partial set goes through the reflective defaults
 * constructor, which constructorRef caches, so missing strings become "" and a missing id becomes
 * 0. toJson always emits all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "book_id", "book_name", "book_intro", "read_book_text", "book_cover"
  )

  /**
   * Delegates here are built once per adapter, and the string adapter is reused for name, intro
   * and readBookText.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(), "id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "name"
  )

  /**
   * Nullable, so a JSON null cover is accepted instead of throwing.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
    ImageModel::class.java,
    emptySet(), "cover"
  )

  @Volatile
  private var constructorRef: Constructor<RecommendBookModel>? = null

  override fun fromJson(reader: JsonReader): RecommendBookModel {
    var cover: ImageModel? = null

    var result0: RecommendBookModel? = null
    result0 = run<RecommendBookModel?> {
      var readBookText: String? = null
      var intro: String? = null
      var name: String? = null
      // id starts at 0 because a null would not fit the primitive int parameter of the reflective
      // call.
      var id: Int? = 0

      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // A JSON null here, or for any string field, throws; only an absent key falls back to
            // the default.
            id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "book_id", reader)
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "book_name", reader)
            mask0 = mask0 and (2.inv())
          }
          2 -> {
            intro = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("intro", "book_intro", reader)
            mask0 = mask0 and (4.inv())
          }
          3 -> {
            readBookText = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("readBookText", "read_book_text", reader)
            mask0 = mask0 and (8.inv())
          }
          4 -> {
            // A null cover still clears bit 16, so an explicit null is kept as null rather than
            // treated as missing.
            cover = nullableImageModelAdapter.fromJson(reader)
            mask0 = mask0 and (16.inv())
          }
        }
      }
      reader.endObject()

      // Example: {"book_id":7,"book_cover":null} gives -1 and ~1 and ~16 = -18, not -32, so the
      // reflective branch runs and fills name, intro and readBookText with "".
      if (mask0 == -32) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        result0 = RecommendBookModel(
          id as Int,
          name as String,
          intro as String,
          readBookText as String,
          cover
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<RecommendBookModel> = this.constructorRef ?:
            RecommendBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, ImageModel::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Later reads reuse this reference and skip getDeclaredConstructor.
                this.constructorRef = it
            }
        // Unread strings arrive as null and are replaced by defaults because their bits in mask0
        // are still set.
        result0 = localConstructor.newInstance(
          id,
          name,
          intro,
          readBookText,
          cover,
          mask0,
          /*DefaultConstructorMarker*/null)
      }
  result0
}
    // result0 is set on both paths, so the !! holds after a normal read.
    return result0!!
  }

  override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
    // Writing a null value needs this adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.id)

    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)

    writer.name("book_intro")
    stringAdapter.toJson(writer, value.intro)

    writer.name("read_book_text")
    stringAdapter.toJson(writer, value.readBookText)

    writer.name("book_cover")
    // A null cover is handed to the nullable adapter rather than skipped, so the book_cover key is
    // still written.
    nullableImageModelAdapter.toJson(writer, value.cover)

    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RecommendBookModel").append(')') }

}
