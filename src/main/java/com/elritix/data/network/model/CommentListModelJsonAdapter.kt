/*
 * Reads and writes a CommentListModel as a JSON object with the keys jx_list and zx_list, both
 * decoded and encoded by one shared adapter for a nullable list of CommentModel. fromJson records
 * in a local bit mask which of the two keys it saw. When both appeared it calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic default-arguments constructor, found by
 * reflection and cached in constructorRef, which leaves each absent key to its parameter's
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("jx_list", "zx_list")
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CommentModel::class.java
            ), emptySet(), "recommendComment"
        )

    /**
     * Filled on the first reflective construction and reused afterwards. Being volatile, a stored
     * constructor becomes visible to other threads, though two threads racing may each do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentListModel)"
    }

    override fun fromJson(reader: JsonReader): CommentListModel {
        // Every bit starts set. Reading jx_list clears bit 0 and reading zx_list clears bit 1. In
        // the synthetic constructor a set bit means that parameter takes its default.
        var localMaskZero = -1
        var jxList: List<CommentModel>? = null
        var zxList: List<CommentModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value have to be skipped before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jxList = nullableListOfCommentModelAdapter.fromJson(reader)
                    localMaskZero = localMaskZero and 0x1.inv()
                }
                1 -> {
                    zxList = nullableListOfCommentModelAdapter.fromJson(reader)
                    localMaskZero = localMaskZero and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were present, even if one
        // held JSON null. Example: {"jx_list":[]} leaves bit 1 set, so the reflective path runs
        // and zxList is left to its default.
        return if (localMaskZero == 0xFFFFFFFC.toInt()) {
            CommentListModel(
                jxList = jxList,
                zxList = zxList
            )
        } else {
            // The trailing Int parameter receives the mask, and the marker parameter type only
            // tells this synthetic constructor apart from the public one.
            val localConstructor: Constructor<CommentListModel> = this.constructorRef ?:
                CommentListModel::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                jxList,
                zxList,
                localMaskZero, /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always emitted. A null list is written as JSON null, which a writer not
        // serializing nulls drops along with its name.
        writer.name("jx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.jxList)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value_.zxList)
        writer.endObject()
    }
}
