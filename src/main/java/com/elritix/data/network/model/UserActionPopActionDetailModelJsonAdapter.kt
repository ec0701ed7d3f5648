/*
 * Converts UserActionPopActionDetailModel to and from a flat JSON object with 19 keys. Both
 * directions use the same nested adapters, which are taken from the Moshi instance at
 * construction, one per value type. fromJson fills local variables and clears one bit of an int
 * mask for each key it sees. If every key was seen, it calls the primary constructor; otherwise it
 * calls a default-argument constructor that it finds by reflection and caches in constructorRef.
 * toJson writes every property back under the same keys, in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can supply adapters for every field type, including lists of
 * BookModel, because all of them are resolved when this adapter is created.
 */
class UserActionPopActionDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * Each name's position here is the index that selectName returns, so each when branch in
     * fromJson and its mask bit (1 shl index) depend on this order; for example, "books" is index
     * 15, handled by branch 15 with bit 0x8000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "action",
        "action_name", "start_time", "end_time", "update_time", "image", "popup_weight", "isLoop",
        "loop_time", "show_type", "cancel_rect", "confirm_rect", "books", "pop_position", "event_id",
        "group_id")

    /**
     * Shared by all eight Int properties, just as stringAdapter below is shared by all eight
     * String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Serves both cancel_rect and confirm_rect, reading each as a JSON array of numbers.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
            moshi.adapter(FloatArray::class.java, emptySet(), "cancelRectF")

    /**
     * Builds the runtime type List<BookModel> so that Moshi can resolve an element adapter for
     * BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java),
            emptySet(), "books")

    @Volatile
    private var constructorRef: Constructor<UserActionPopActionDetailModel>? = null

    /**
     * Reads one JSON object. A key holding JSON null throws through unexpectedNull, unknown keys
     * are skipped, and a key that appears twice keeps its later value.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        // Int locals start at 0 and object locals at null only as placeholders; when a key is
        // missing, its mask bit stays set and the constructor below uses the declared default
        // instead of the placeholder.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Int? = 0
        var endTime: Int? = 0
        var updateTime: Int? = 0
        var image: String? = null
        var popupWeight: Int? = 0
        var isLoop: Int? = 0
        var loopTime: Int? = 0
        var showType: Int? = 0
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        var popPosition: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for a name that is not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than being stored, so after the loop a local still
                    // holds its placeholder only when its key never appeared.
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    action = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    actionName =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("actionName", "action_name", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    startTime =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    updateTime =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updateTime", "update_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("image", "image", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    popupWeight =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("popupWeight", "popup_weight", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isLoop = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isLoop", "isLoop", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    loopTime =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("loopTime", "loop_time", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    showType =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("showType", "show_type", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    cancelRectF =
                        floatArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("cancelRectF", "cancel_rect", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    confirmRectF =
                        floatArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("confirmRectF", "confirm_rect", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("books", "books", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    popPosition =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("popPosition", "pop_position", reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 0x40000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the reader stays positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 19 bits cleared: every property was present in the JSON.
        if (mask == 0xfff80000.toInt()) {
            // Every local was assigned from the JSON, so these casts succeed and no reflection is
            // needed.
            return UserActionPopActionDetailModel(
                    id = id as Int,
                    title = title as String,
                    desc = desc as String,
                    action = action as String,
                    actionName = actionName as String,
                    startTime = startTime as Int,
                    endTime = endTime as Int,
                    updateTime = updateTime as Int,
                    image = image as String,
                    popupWeight = popupWeight as Int,
                    isLoop = isLoop as Int,
                    loopTime = loopTime as Int,
                    showType = showType as Int,
                    cancelRectF = cancelRectF as FloatArray,
                    confirmRectF = confirmRectF as FloatArray,
                    books = books as List<BookModel>,
                    popPosition = popPosition as String,
                    eventId = eventId as String,
                    groupId = groupId as String
            )
        } else {
            // Some properties were missing: use the synthetic constructor that applies the defaults.
            val localConstructor: Constructor<UserActionPopActionDetailModel> = this.constructorRef
                    ?: UserActionPopActionDetailModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            FloatArray::class.java,
                            FloatArray::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask is passed as the extra int argument: each bit still set tells the Kotlin
            // default constructor to use the declared default for that parameter. For example,
            // JSON with every key except "books" leaves only 0x8000 set among the low 19 bits,
            // giving mask 0xfff88000, so books takes its default and the other 18 values come from
            // the JSON. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    title,
                    desc,
                    action,
                    actionName,
                    startTime,
                    endTime,
                    updateTime,
                    image,
                    popupWeight,
                    isLoop,
                    loopTime,
                    showType,
                    cancelRectF,
                    confirmRectF,
                    books,
                    popPosition,
                    eventId,
                    groupId,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes all 19 keys on every call, in the order of the options table, handing each value to
     * the shared adapter for its type.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserActionPopActionDetailModel?) {
        // Rejects null instead of writing a JSON null; a nullSafe() wrapper handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("start_time")
        intAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value_.endTime)
        writer.name("update_time")
        intAdapter.toJson(writer, value_.updateTime)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("popup_weight")
        intAdapter.toJson(writer, value_.popupWeight)
        writer.name("isLoop")
        intAdapter.toJson(writer, value_.isLoop)
        writer.name("loop_time")
        intAdapter.toJson(writer, value_.loopTime)
        writer.name("show_type")
        intAdapter.toJson(writer, value_.showType)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value_.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value_.confirmRectF)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    /**
     * The label shown when the adapter itself is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserActionPopActionDetailModel)"
    }
}
