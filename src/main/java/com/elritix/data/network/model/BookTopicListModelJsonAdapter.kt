/*
 * Converts BookTopicListModel to and from JSON. It reads topic_info through a nullable
 * BookTopicModel adapter and book_list through a List adapter built with
 * Types.newParameterizedType. fromJson tracks the keys it finds in mask_0 and calls the direct
 * constructor only when both appeared. Otherwise it uses a cached reflective constructor that
 * applies the defaults null and emptyList().
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class BookTopicListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookTopicListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topic_info", "book_list")

  /**
   * Declared nullable, so a JSON null for topic_info is stored without error and still counts as
   * present.
   */
  private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> =
      moshi.adapter(BookTopicModel::class.java, emptySet(), "bookSelection")

  private val listOfTopicBookModelAdapter: JsonAdapter<List<TopicBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TopicBookModel::class.java), emptySet(), "bookList")

  @Volatile
  private var constructorRef: Constructor<BookTopicListModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BookTopicListModel").append(')')
  }

  override fun fromJson(reader: JsonReader): BookTopicListModel {
    var bookSelection: BookTopicModel? = null
    // No placeholder value is needed because both parameters are references, and the reflective
    // call accepts null for them.
    var bookList: List<TopicBookModel>? = null
    var mask_0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
          mask_0 = mask_0 and 0x0000_0001.inv()
        }
        1 -> {
          // book_list must be a non-null array: an explicit null throws, while an absent key falls
          // back to an empty list.
          bookList = listOfTopicBookModelAdapter.fromJson(reader)
          if (bookList == null) {
            throw JsonUtil.unexpectedNull("bookList", "book_list", reader)
          }
          mask_0 = mask_0 and 0x0000_0002.inv()
        }
      }
    }
    reader.endObject()
    // A cleared bit in mask_0 marks a property read from JSON; the others take their defaults.
    return if (mask_0 == 0xfffffffc.toInt()) {
      BookTopicListModel(
          bookSelection = bookSelection,
          bookList = bookList as List<TopicBookModel>
      )
    } else {
      val localConstructorRef = constructorRef ?: BookTopicListModel::class.java
          .getDeclaredConstructor(BookTopicModel::class.java, List::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructorRef.newInstance(
          bookSelection, 
          bookList, 
          mask_0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookTopicListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic_info")
    // With a null bookSelection the nullable adapter writes null; whether the topic_info name
    // survives then depends on the writer's serializeNulls setting.
    nullableBookTopicModelAdapter.toJson(writer, value_.bookSelection)
    writer.name("book_list")
    listOfTopicBookModelAdapter.toJson(writer, value_.bookList)
    writer.endObject()
  }
}
