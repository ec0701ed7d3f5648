/*
 * Reads and writes ApplyInfoModel as a JSON object through Moshi, handing each value to a Boolean,
 * String, Int or nullable SpeedModel adapter. fromJson records in a bit mask which of the six keys
 * were present. With all six it uses the primary constructor; otherwise a cached reflective call
 * to the default-argument constructor fills the gaps. toJson always emits all six keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ApplyInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplyInfoModel>() {
    /**
     * Option index i matches branch i in fromJson and mask bit 1 shl i; for example "speed" is
     * index 3 and bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_apply", "mark", "money",
        "speed", "tips_desc", "tips_title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isApply")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mark")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "money")

    /**
     * Declared nullable, so unlike the other adapters its null result is stored rather than
     * rejected.
     */
    private val nullableSpeedModelAdapter: JsonAdapter<SpeedModel?> =
        moshi.adapter(SpeedModel::class.java, emptySet(), "speed")

    @Volatile
    private var constructorRef: Constructor<ApplyInfoModel>? = null

    override fun fromJson(reader: JsonReader): ApplyInfoModel {
        // Begins with all bits set; with six keys, at most the low six bits get cleared.
        var _mask = -1
        var isApply_: Boolean = false
        var mark_: String? = null
        var money_: Int = 0
        var speed_: SpeedModel? = null
        var tipsDesc_: String? = null
        var tipsTitle_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // is_apply must be a JSON boolean; a null here is rejected through
                    // Util.unexpectedNull, and so are nulls for mark, money and both tip strings.
                    isApply_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApply",
                        "is_apply", reader)
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    mark_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark",
                        reader)
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    money_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "money",
                        reader)
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    // An explicit JSON null still clears bit 0x8, so speed is set to null from the
                    // input instead of by default, with the same value.
                    speed_ = nullableSpeedModelAdapter.fromJson(reader)
                    _mask = _mask and 0x8.inv()
                }
                4 -> {
                    tipsDesc_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tipsDesc", "tips_desc", reader)
                    _mask = _mask and 0x10.inv()
                }
                5 -> {
                    tipsTitle_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tipsTitle", "tips_title", reader)
                    _mask = _mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six keys present gives -1 with 0x3F cleared, which is 0xFFFFFFC0; a body lacking
        // only "speed" leaves 0xFFFFFFC8 and takes the reflective branch.
        if (_mask == 0xFFFFFFC0.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return ApplyInfoModel(
                isApply = isApply_,
                mark = mark_ as String,
                money = money_,
                speed = speed_,
                tipsDesc = tipsDesc_ as String,
                tipsTitle = tipsTitle_ as String
            )
        } else {
            // Lookup the constructor
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The parameter list mirrors the six properties in order, then the Int mask and
                // the marker type, so it has to change whenever the data class's properties do.
                localConstructorRef = ApplyInfoModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    SpeedModel::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // With mask 0xFFFFFFC8, the set bit 0x8 makes speed take its default null while the
            // other five keep their parsed values.
            return localConstructorRef!!.newInstance(isApply_, mark_, money_, speed_, tipsDesc_,
                tipsTitle_, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApplyInfoModel?) {
        // A null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_apply")
        booleanAdapter.toJson(writer, value.isApply)
        writer.name("mark")
        stringAdapter.toJson(writer, value.mark)
        writer.name("money")
        intAdapter.toJson(writer, value.money)
        writer.name("speed")
        // speed goes to the nullable adapter without a null check, whether or not it is set.
        nullableSpeedModelAdapter.toJson(writer, value.speed)
        writer.name("tips_desc")
        stringAdapter.toJson(writer, value.tipsDesc)
        writer.name("tips_title")
        stringAdapter.toJson(writer, value.tipsTitle)
        writer.endObject()
    }

    /**
     * 40 is a capacity hint; the built string "GeneratedJsonAdapter(ApplyInfoModel)" is 36
     * characters.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ApplyInfoModel").append(')') }
}
