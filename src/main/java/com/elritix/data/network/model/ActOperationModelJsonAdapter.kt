/*
 * Converts ActOperationModel to and from JSON with Moshi, mapping snake_case keys such as group_id
 * onto the model's properties. fromJson walks the object once, matches each key against the
 * options table, reads the value with one of four shared adapters and clears one bit of a local
 * mask for each property it finds. After the object closes, the mask decides between calling the
 * model's constructor directly and reflectively calling a defaults constructor, which is looked up
 * once and cached in constructorRef. toJson writes all fourteen keys back in a fixed order, so
 * reading that output back finds every key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {

    /**
     * Key order fixes the indices selectName returns: index i is case i in fromJson and mask bit 1
     * shl i, so inserting or reordering a name means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "desc", "url", "group_id", "start_time", "end_time",
            "update_time", "pop_position", "pop_type", "pop_relation_id", "image", "cancel_rect",
            "confirm_rect")

    /**
     * One adapter per value type is shared by every property of that type, so intAdapter also
     * reads group_id, the times and the pop_* keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "updateTime")

    /**
     * The element type is the boxed Float (javaObjectType) because a List's type argument must be
     * a reference type, while Float::class.java names the primitive float.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
        emptySet(), "cancelRect")

    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationModel? {
        reader.beginObject()
        // All bits set means every property is still missing; each key read clears its own bit,
        // e.g. reading only id and title gives -1 and -2 = -2, then -2 and -3 = -4.
        var mask = -1
        // Numeric locals start at 0 rather than null because the reflective call unboxes them into
        // int and float parameters, where null would fail; the defaults constructor replaces these
        // placeholders while their bit is still set.
        var operationId: Int? = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var groupId: Int? = 0
        var startTime: Int? = 0
        var endTime: Int? = 0
        var updateTime: Float? = 0.0f
        var popPosition: Int? = 0
        var popType: Int? = 0
        var popRelationId: Int? = 0
        var image: String? = null
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The value is skipped whatever its shape, so keys missing from options do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    operationId = this.intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with a JsonDataException naming both the
                    // property and the JSON key; only an absent key falls back to a default.
                    if (operationId == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                    // -2 is ~1, which clears bit 0 and leaves every other property's bit intact.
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
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonUtil.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and -9
                }
                4 -> {
                    groupId = this.intAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw JsonUtil.unexpectedNull(
                            "groupId", "group_id",
                            reader
                        )
                    }
                    // -17 is ~16, bit 4 for group_id; the pattern continues up to -8193 (~8192),
                    // bit 13 for confirm_rect.
                    mask = mask and -17
                }
                5 -> {
                    startTime = this.intAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw JsonUtil.unexpectedNull(
                            "startTime", "start_time",
                            reader
                        )
                    }
                    mask = mask and -33
                }
                6 -> {
                    endTime = this.intAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw JsonUtil.unexpectedNull(
                            "endTime", "end_time",
                            reader
                        )
                    }
                    mask = mask and -65
                }
                7 -> {
                    updateTime = this.floatAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw JsonUtil.unexpectedNull(
                            "updateTime", "update_time",
                            reader
                        )
                    }
                    mask = mask and -129
                }
                8 -> {
                    popPosition = this.intAdapter.fromJson(reader)
                    if (popPosition == null) {
                        throw JsonUtil.unexpectedNull(
                            "popPosition", "pop_position",
                            reader
                        )
                    }
                    mask = mask and -257
                }
                9 -> {
                    popType = this.intAdapter.fromJson(reader)
                    if (popType == null) {
                        throw JsonUtil.unexpectedNull(
                            "popType", "pop_type",
                            reader
                        )
                    }
                    mask = mask and -513
                }
                10 -> {
                    popRelationId = this.intAdapter.fromJson(reader)
                    if (popRelationId == null) {
                        throw JsonUtil.unexpectedNull(
                            "popRelationId", "pop_relation_id",
                            reader
                        )
                    }
                    mask = mask and -1025
                }
                11 -> {
                    image = this.stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw JsonUtil.unexpectedNull("image", "image", reader)
                    }
                    mask = mask and -2049
                }
                12 -> {
                    cancelRect = this.listOfFloatAdapter.fromJson(reader)
                    if (cancelRect == null) {
                        throw JsonUtil.unexpectedNull(
                            "cancelRect", "cancel_rect",
                            reader
                        )
                    }
                    mask = mask and -4097
                }
                13 -> {
                    confirmRect = this.listOfFloatAdapter.fromJson(reader)
                    if (confirmRect == null) {
                        throw JsonUtil.unexpectedNull(
                            "confirmRect", "confirm_rect",
                            reader
                        )
                    }
                    mask = mask and -8193
                }
            }
        }
        // Consumes the closing brace, so an enclosing adapter resumes right after this object.
        reader.endObject()
        // Every property was read: use the primary constructor; otherwise let the
        // synthetic defaults constructor fill in the missing ones from the mask.
        if (mask == -16384) {
            // -16384 is ~0x3FFF, with all fourteen low bits cleared, so every local holds a
            // checked non-null value and no !! can throw.
            return ActOperationModel(
                operationId!!, title!!, desc!!, url!!, groupId!!, startTime!!,
                endTime!!, updateTime!!, popPosition!!, popType!!, popRelationId!!, image!!, cancelRect!!,
                confirmRect!!
            )
        } else {
            // The parameter list is the fourteen property types in declaration order, then one Int
            // mask and the marker; it must change along with the model's parameters, or the lookup
            // throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: ActOperationModel::class.java.getDeclaredConstructor(
                Integer.TYPE,
                String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, java.lang.Float.TYPE,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, String::class.java,
                List::class.java, List::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Missing strings and lists arrive as null and missing numbers as 0; for each bit
            // still set in mask, that parameter's default is used instead, and the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                operationId, title, desc, url, groupId,
                startTime, endTime, updateTime, popPosition, popType, popRelationId, image, cancelRect,
                confirmRect, mask, null
            )
        }
    }

    /**
     * Each property is written under its JSON key in options order, through the same shared
     * adapters, and no key is omitted.
     */
    override fun toJson(writer: JsonWriter, value_: ActOperationModel?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.intAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("desc")
            this.stringAdapter.toJson(writer, value_.desc)
            writer.name("url")
            this.stringAdapter.toJson(writer, value_.url)
            writer.name("group_id")
            this.intAdapter.toJson(writer, value_.groupId)
            writer.name("start_time")
            this.intAdapter.toJson(writer, value_.startTime)
            writer.name("end_time")
            this.intAdapter.toJson(writer, value_.endTime)
            writer.name("update_time")
            this.floatAdapter.toJson(writer, value_.updateTime)
            writer.name("pop_position")
            this.intAdapter.toJson(writer, value_.popPosition)
            writer.name("pop_type")
            this.intAdapter.toJson(writer, value_.popType)
            writer.name("pop_relation_id")
            this.intAdapter.toJson(writer, value_.popRelationId)
            writer.name("image")
            this.stringAdapter.toJson(writer, value_.image)
            writer.name("cancel_rect")
            this.listOfFloatAdapter.toJson(writer, value_.cancelRect)
            writer.name("confirm_rect")
            this.listOfFloatAdapter.toJson(writer, value_.confirmRect)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActOperationModel)"
    }
}
