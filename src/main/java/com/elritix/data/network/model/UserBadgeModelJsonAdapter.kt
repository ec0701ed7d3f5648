/*
 * Converts UserBadgeModel objects to and from JSON objects with Moshi, using seven keys that all
 * share one adapter for nullable BadgeItemModel values. fromJson walks the object and matches each
 * key to its index in options. It clears one bit of a mask for each key it reads, then builds the
 * result either through the primary constructor or through a cached constructor that fills in
 * defaults. toJson writes every key, in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class UserBadgeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBadgeModel>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches and mask bits below; for example, "event_center" is index 4 and bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pay", "feedback", "task_daily", "message_center", "event_center", "prize_center",
        "tapjoy_points"
    )

    /**
     * All seven properties share this one adapter because they have the same type; the "pay"
     * argument only labels the lookup.
     */
    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
        moshi.adapter(BadgeItemModel::class.java, emptySet(), "pay")

    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserBadgeModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var messageCenter: BadgeItemModel? = null
        var eventCenter: BadgeItemModel? = null
        var prizeCenter: BadgeItemModel? = null
        var tapjoyPoints: BadgeItemModel? = null
        // Every bit starts set. Reading option index i clears bit i, so reading all seven keys
        // clears the low seven bits and leaves -128.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears the bit, so an explicit null replaces the
                    // constructor default.
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    messageCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    eventCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    prizeCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    tapjoyPoints = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present: call the primary constructor, otherwise let defaults fill the gaps
        return if (mask0 == -128) {
            UserBadgeModel(
                pay = pay,
                feedback = feedback,
                taskDaily = taskDaily,
                message = messageCenter,
                eventCenter = eventCenter,
                prizeCenter = prizeCenter,
                tapjoyPoints = tapjoyPoints
            )
        } else {
            // Example: if only "pay" and "feedback" arrive, mask0 is -1 & ~1 & ~2 = -4. The bits
            // still set tell this constructor which arguments to replace with their defaults, and
            // the final marker type sets it apart from the primary constructor.
            val localConstructor: Constructor<UserBadgeModel> = this.constructorRef ?:
            UserBadgeModel::class.java.getDeclaredConstructor(BadgeItemModel::class.java,
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
                Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes after the seven values, and null fills the marker parameter.
            localConstructor.newInstance(
                pay,
                feedback,
                taskDaily,
                messageCenter,
                eventCenter,
                prizeCenter,
                tapjoyPoints,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserBadgeModel?) {
        // A null model is rejected here; callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pay")
        nullableBadgeItemModelAdapter.toJson(writer, value.pay)
        writer.name("feedback")
        nullableBadgeItemModelAdapter.toJson(writer, value.feedback)
        writer.name("task_daily")
        nullableBadgeItemModelAdapter.toJson(writer, value.taskDaily)
        writer.name("message_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.message)
        writer.name("event_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.eventCenter)
        writer.name("prize_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.prizeCenter)
        writer.name("tapjoy_points")
        nullableBadgeItemModelAdapter.toJson(writer, value.tapjoyPoints)
        writer.endObject()
    }
}
