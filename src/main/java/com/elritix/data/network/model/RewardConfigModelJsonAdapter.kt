/*
 * Converts RewardConfigModel to and from a JSON object whose only known key is cfg_type, and hands
 * the value itself to the CfgTypeModel adapter obtained from Moshi. fromJson walks the object
 * once, skips unknown keys, and records in mask0 whether cfg_type appeared. That mask chooses
 * between the plain constructor and a reflective one that lets RewardConfigModel apply its own
 * default. toJson always writes cfg_type, even when it is null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class RewardConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardConfigModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("cfg_type")

    private val nullableCfgTypeModelAdapter: JsonAdapter<CfgTypeModel?> =
        moshi.adapter(CfgTypeModel::class.java, emptySet(), "cfgType")

    @Volatile
    private var constructorRef: Constructor<RewardConfigModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RewardConfigModel)"

    override fun fromJson(reader: JsonReader): RewardConfigModel {
        var cfgType: CfgTypeModel? = null

        // Bit 0 starts set and is cleared once cfg_type is read, so an explicit JSON null still
        // counts as present and is kept instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cfgType = nullableCfgTypeModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means cfg_type was seen; an empty object {} leaves mask0 at -1 and takes the
        // reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            RewardConfigModel(
                cfgType = cfgType
            )
        } else {
            // Missing properties: the synthetic constructor fills in their defaults from the mask.
            val localConstructor: Constructor<RewardConfigModel> = this.constructorRef ?:
                    RewardConfigModel::class.java.getDeclaredConstructor(CfgTypeModel::class.java, Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

            localConstructor.newInstance(
                cfgType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardConfigModel?) {
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("cfg_type")
        nullableCfgTypeModelAdapter.toJson(writer, value.cfgType)
        writer.endObject()
    }
}
