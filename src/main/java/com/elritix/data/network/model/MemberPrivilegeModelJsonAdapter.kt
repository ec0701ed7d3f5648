/*
 * Reads and writes MemberPrivilegeModel as a JSON object with keys desc and icon, both read
 * through one shared String adapter. A mask records which keys appeared. When both did, the model
 * is built directly; otherwise a cached default-argument constructor, found by reflection, fills
 * in the missing values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MemberPrivilegeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberPrivilegeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        var desc: String? = null
        var icon: String? = null

        reader.beginObject()
        // Bit 0 marks desc as unseen and bit 1 marks icon. Each key read clears its bit, so a
        // duplicate key just overwrites the earlier value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws instead of falling back to the default.
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with only bits 0 and 1 cleared. If icon is missing, mask stays -1 & ~1 = -2 and
        // the reflective path runs.
        return if (mask == -4) {
            MemberPrivilegeModel(
                desc = desc as String,
                icon = icon as String
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<MemberPrivilegeModel> = this.constructorRef
                ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // With mask -2, bit 1 is still set, so icon takes its default of an empty string; null
            // fills the marker parameter.
            localConstructor.newInstance(
                desc,
                icon,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        // A null model is rejected; callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MemberPrivilegeModel").append(")")
    }
}
