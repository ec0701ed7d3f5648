/*
 * Reads and writes PointWallListModel as a JSON object holding a single position_list array. Each
 * element is handled by a List adapter for PositionModel that is obtained from Moshi. A one-bit
 * mask records whether the key appeared. When the key is missing, the model is built through a
 * cached reflective constructor so that the list takes its declared empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PointWallListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointWallListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("position_list")

    private val listOfPositionModelAdapter: JsonAdapter<List<PositionModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PositionModel::class.java), emptySet(), "positionList")

    @Volatile
    private var constructorRef: Constructor<PointWallListModel>? = null

    override fun fromJson(reader: JsonReader): PointWallListModel {
        var positionList: List<PositionModel>? = null
        // Only bit 0 is used. A value of -1 means position_list was absent, and -2 means it was
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for position_list throws instead of yielding the empty
                    // default.
                    positionList = listOfPositionModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("positionList", "position_list", reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return PointWallListModel(
                positionList = positionList!!)
        } else {
            // The parameters are the list, the int mask and the marker. When the key was absent,
            // the mask is -1 and the null passed here is replaced by the declared default.
            val localConstructor: Constructor<PointWallListModel> = this.constructorRef ?:
                    PointWallListModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(positionList, mask0, null)
        }
    }

    /**
     * A null model is refused outright, so callers that need to write null must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PointWallListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position_list")
        listOfPositionModelAdapter.toJson(writer, value.positionList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PointWallListModel)"
    }
}
