/*
 * Converts ActQuickModel to and from JSON, mapping start_time and end_time onto camelCase
 * properties. fromJson matches keys through the options table, reads ints and strings with two
 * shared adapters and clears one mask bit for each key it finds. The final mask selects the
 * primary constructor or a reflectively found defaults constructor cached in constructorRef, and
 * toJson writes all seven keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ActQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickModel>() {

  /**
   * Index i is case i in fromJson and mask bit 1 shl i, from id at bit 0 to end_time at bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "image",
        "action", "start_time", "end_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<ActQuickModel>? = null

  override fun fromJson(reader: JsonReader): ActQuickModel? {
    reader.beginObject()
    // Example: {"id":5,"title":"a"} clears bits 0 and 1, leaving -4 instead of -128, so the
    // defaults constructor runs and fills desc, image and action with "" and both times with 0.
    var mask = -1
    // The int locals start at 0 because the reflective call unboxes them into int parameters,
    // which reject null.
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var image: String? = null
    var action: String? = null
    var startTime: Int? = 0
    var endTime: Int? = 0

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        0 -> {
            id = this.intAdapter.fromJson(reader)
            // An explicit JSON null throws a JsonDataException naming the property and the key;
            // only an absent key falls back to a default.
            if (id == null) {
                throw JsonUtil.unexpectedNull("id", "id", reader)
              }
            mask = mask and -2
          }
        1 -> {
            title = this.stringAdapter.fromJson(reader)
            if (title == null) {
                throw JsonUtil.unexpectedNull("title", "title", reader)
              }
            mask = mask and -3
          }
        2 -> {
            desc = this.stringAdapter.fromJson(reader)
            if (desc == null) {
                throw JsonUtil.unexpectedNull("desc", "desc", reader)
              }
            mask = mask and -5
          }
        3 -> {
            image = this.stringAdapter.fromJson(reader)
            if (image == null) {
                throw JsonUtil.unexpectedNull("image", "image", reader)
              }
            mask = mask and -9
          }
        4 -> {
            action = this.stringAdapter.fromJson(reader)
            if (action == null) {
                throw JsonUtil.unexpectedNull("action", "action", reader)
              }
            mask = mask and -17
          }
        5 -> {
            startTime = this.intAdapter.fromJson(reader)
            if (startTime == null) {
                throw JsonUtil.unexpectedNull("startTime", "start_time", reader)
              }
            mask = mask and -33
          }
        6 -> {
            endTime = this.intAdapter.fromJson(reader)
            if (endTime == null) {
                throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
              }
            mask = mask and -65
          }
      }
    }
    reader.endObject()
    // Every property was read: use the primary constructor; otherwise let the
    // synthetic defaults constructor fill in the missing ones from the mask.
    return if (mask == -128) {
		// -128 is ~0x7F, with all seven bits clear, so every !! operand holds a checked non-null
		// value.
		ActQuickModel(
            id!!,
            title!!,
            desc!!,
            image!!,
            action!!,
            startTime!!, endTime!!)
	} else {
		(this.constructorRef ?: ActQuickModel::class.java.getDeclaredConstructor(
              Integer.TYPE, String::class.java, String::class.java,
            String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
            Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
			// The signature is the seven property types, then the Int mask and the marker, and it
			// must follow any change to ActQuickModel's parameters.
			this.constructorRef = it
		}).newInstance(id, title, desc, image, action, startTime, endTime, mask, null)
	}
  }

  override fun toJson(writer: JsonWriter, value_: ActQuickModel?) {
    if (value_ == null) {
        // Nullable values must be written through nullSafe(), which emits JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("start_time")
        this.intAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        this.intAdapter.toJson(writer, value_.endTime)
        writer.endObject()
      }
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActQuickModel)"
}
