/*
 * Converts ActQuickMapModel to and from a JSON object whose single "list" key holds a map of
 * ActQuickModel values. fromJson reads that key through a map adapter resolved from Moshi and
 * tracks whether it was present in one mask bit. That bit picks the direct constructor or the
 * cached defaults constructor, and toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * Keys are Strings, as JSON object names require, and each value is read by whatever adapter
   * this Moshi instance supplies for ActQuickModel.
   */
  private val collectionAdapter: JsonAdapter<MutableMap<String, ActQuickModel>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java,
        ActQuickModel::class.java),
      emptySet(), "collection")

  @Volatile
  private var constructorRef: Constructor<ActQuickMapModel>? = null

  override fun fromJson(reader: JsonReader): ActQuickMapModel? {
    reader.beginObject()
    var mask = -1
    var collection: MutableMap<String, ActQuickModel>? = null

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        0 -> {
            collection = this.collectionAdapter.fromJson(reader)
            if (collection == null) {
                throw JsonUtil.unexpectedNull("collection", "list", reader)
              }
            // Clears bit 0, so mask goes from -1 to -2 exactly when "list" held a non-null value.
            mask = mask and -2
          }
      }
    }
    reader.endObject()
    // Without "list" the synthetic defaults constructor supplies an empty map.
    return if (mask == -2) {
		// mask == -2 means collection was assigned a non-null map, so !! cannot throw.
		ActQuickMapModel(collection!!)
	} else {
		(this.constructorRef ?: ActQuickMapModel::class.java.getDeclaredConstructor(
              MutableMap::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
			    this.constructorRef = it
		    }).newInstance(collection, mask, null)
	}
  }

  override fun toJson(writer: JsonWriter, value_: ActQuickMapModel?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
        writer.beginObject()
        writer.name("list")
        this.collectionAdapter.toJson(writer, value_.collection)
        writer.endObject()
      }
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActQuickMapModel)"
}
