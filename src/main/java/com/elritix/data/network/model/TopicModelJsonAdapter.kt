/*
 * Turns a JSON object with the keys id, name, desc, link and image into a TopicModel, and writes
 * one back out, with one String adapter for every value. fromJson reads keys in any order, marks
 * each key it finds in a bitmask, and skips unknown keys along with their values. If all five are
 * present it calls the plain constructor. Otherwise it looks up, once, the constructor that takes
 * the mask and a marker, caches it in constructorRef, and lets that constructor supply the missing
 * fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson: id is 0 and image is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "desc",
            "link",
            "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "id")

    /**
     * Set the first time a field is missing. Volatile so other threads see the cached constructor;
     * if two threads race, the lookup just runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TopicModel"})"

    override fun fromJson(reader: JsonReader): TopicModel {
        var id: String? = null
        var name: String? = null
        var desc: String? = null
        var link: String? = null
        var image: String? = null
        // All bits start set. Each field read clears its own bit (id 1, name 2, desc 4, link 8,
        // image 16), so a bit still set means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of counting as absent, so null
                    // never falls back to a default.
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
                            reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name",
                            "name", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc",
                            "desc", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("link",
                            "link", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("image",
                            "image", reader)
                    mask = mask and (16.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName has to run before
                    // skipValue, which discards the whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared. It is reached only when every key was
        // read, so every local is non-null and the casts succeed.
        if (mask == 0xffffffe0.toInt()) {
            return TopicModel(
                    id as String,
                    name as String,
                    desc as String,
                    link as String,
                    image as String
            )
        } else {
            // Example: JSON with no link leaves the mask at 0xffffffe8. Bit 8 makes the
            // constructor replace the null link with its default, and the other four values pass
            // through.
            val localConstructor: Constructor<TopicModel> = this.constructorRef ?:
            TopicModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                    id,
                    name,
                    desc,
                    link,
                    image,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopicModel?): Unit {
        // A null value has to be handled by a nullSafe() wrapper before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, even when they hold defaults, in the same order as
        // options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("link")
        stringAdapter.toJson(writer, value.link)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.endObject()
    }
}
