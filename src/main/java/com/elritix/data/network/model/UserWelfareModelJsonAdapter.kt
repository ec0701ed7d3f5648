/*
 * Converts UserWelfareModel to and from JSON objects keyed list and total, using per-value
 * adapters taken from the Moshi instance once at construction. fromJson matches keys by their
 * index in options, which must stay in step with the when branches, and records each key it sees
 * in a bit mask. With both keys present it calls the plain constructor; otherwise it calls the
 * cached default-arguments constructor. toJson always writes both keys, in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWelfareModel>() {

    /**
     * Looked up on the first parse that lacks a key, then reused so that later parses skip the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null

    private val options = JsonReader.Options.of("list", "total")

    private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserWelfareDetailModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        var list: List<UserWelfareDetailModel>? = null
        // These starting values matter only when a key is absent, and then the constructor
        // replaces them with the declared defaults.
        var total: Int? = 0
        // One bit per property; a cleared bit means the property was read from the JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for list throws rather than falling back to the empty
                    // default.
                    list = listOfUserWelfareDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their values and leave the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Clearing bits 0 and 1 from -1 leaves -4; input holding only total gives -2, so the else
        // branch runs.
        if (mask0 == -4) {
            return UserWelfareModel(list as List<UserWelfareDetailModel>, total!!)
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor.
            val localConstructor = this.constructorRef
                ?: UserWelfareModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which arguments to replace with defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(list, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, model: UserWelfareModel?) {
        model ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("list")
        listOfUserWelfareDetailModelAdapter.toJson(writer, model.list)
        writer.name("total")
        intAdapter.toJson(writer, model.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWelfareModel)"
}
