/*
 * Converts AudioTimelineModel to and from a JSON object whose only recognised key is "timeLines",
 * handing the array itself to an IntArray adapter obtained from Moshi. fromJson walks the object's
 * keys, skips unknown ones, and clears a bit in a mask when "timeLines" is read. Afterwards it
 * calls either the plain constructor or, through reflection, the constructor that takes the mask
 * and fills in defaults. The reflected Constructor is cached in a volatile field shared by all
 * calls, and toJson writes the one key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AudioTimelineModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioTimelineModel>() {
    /**
     * selectName yields 0 for "timeLines" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeLines")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "timeLines")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; two threads racing
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AudioTimelineModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioTimelineModel)"

    override fun fromJson(reader: JsonReader): AudioTimelineModel {
        var timeLines: IntArray? = null
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws rather than falling back to the default.
                    timeLines = intArrayAdapter.fromJson(reader)
                        ?: throw JsonUtil.missingProperty("timeLines", "timeLines", reader)
                    // -1 and -2 gives -2: clearing bit 0 marks timeLines as supplied.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()
        // Every defaulted property was read: call the constructor directly, otherwise let the
        // synthetic default constructor fill in the missing ones.
        if (mask == -2) {
            return AudioTimelineModel(timeLines as IntArray)
        }
        val localConstructorRef = constructorRef ?: AudioTimelineModel::class.java.getDeclaredConstructor(
            IntArray::class.java,
            Int::class.java,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Reached with mask -1 and timeLines null when the key was absent; the set bit tells the
        // constructor to use the default.
        return localConstructorRef.newInstance(timeLines, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AudioTimelineModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timeLines")
        intArrayAdapter.toJson(writer, value.timeLines)
        writer.endObject()
    }
}
