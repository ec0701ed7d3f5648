/*
 * Converts ShelfSyncModel to and from a JSON object holding two int arrays, save and del, and an
 * int, hidden. fromJson clears a mask bit for each key it meets. When all three keys arrived, it
 * calls the constructor directly. Otherwise it calls the default-argument constructor, fetched by
 * reflection and cached in constructorRef, so absent fields take the model's defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfSyncModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("save", "del", "hidden")

    /**
     * One adapter decodes both save and del, and fromJson stores its result without a null check,
     * unlike hidden.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "save"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "hidden"
    )

    @Volatile
    private var constructorRef: Constructor<ShelfSyncModel>? = null

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        // This value reaches the default-argument constructor when hidden is absent, where the set
        // mask bit makes the constructor ignore it.
        var hidden: Int? = 0
        // Bits 1, 2 and 4 stand for save, del and hidden. All three present gives -1 and ~7 = -8;
        // only save present gives -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    save = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // hidden is read with the primitive int adapter, so a JSON null fails here
                    // instead of falling back to a default.
                    hidden = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared, hidden was read, so the !! cannot fail.
        return if (mask == -8) {
            ShelfSyncModel(save, del, hidden!!)
        } else {
            val localConstructor = constructorRef ?: run {
                val m = ShelfSyncModel::class.java
                // The signature is two arrays, hidden as a primitive int, the mask and the marker.
                // It must stay in step with ShelfSyncModel's constructor, or the lookup throws.
                m.getDeclaredConstructor(
                    IntArray::class.java,
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            }
            // Absent arrays are passed as null and hidden as 0. The constructor replaces whichever
            // slots still have their mask bit set.
            localConstructor.newInstance(save, del, hidden, mask, null)
        }
    }

    /**
     * Writes save, del and hidden in that order, each under the key fromJson reads it from.
     */
    override fun toJson(writer: JsonWriter, value_: ShelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        nullableIntArrayAdapter.toJson(writer, value_.save)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value_.del)
        writer.name("hidden")
        intAdapter.toJson(writer, value_.hidden)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShelfSyncModel)"
    }
}
