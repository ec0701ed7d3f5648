/*
 * Converts RewardsConfigModel to and from JSON by handing each of its three nested objects to an
 * adapter that is fetched from the Moshi instance at construction. Reading walks the object's
 * names once, in any order, and matches them against a fixed option table. Unknown names are
 * skipped, and for a repeated name the last value wins. All three fields are required: an explicit
 * null throws at once, and an absent key throws after the object ends, so no partial model is ever
 * returned. Writing emits the same three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsConfigModel>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is invite_cfg, 1 is
     * readTask and 2 is sign.
     */
    private val options = JsonReader.Options.of("invite_cfg", "readTask", "sign")

    private val inviteCfgModelAdapter: JsonAdapter<InviteCfgModel> = moshi.adapter(InviteCfgModel::class.java, emptySet(), "inviteCfg")

    private val readTaskCfgModelAdapter: JsonAdapter<ReadTaskCfgModel> = moshi.adapter(ReadTaskCfgModel::class.java, emptySet(), "readTask")

    private val signModelAdapter: JsonAdapter<SignModel> = moshi.adapter(SignModel::class.java, emptySet(), "sign")

    override fun fromJson(reader: JsonReader): RewardsConfigModel {
        // These start as null, so a field that is still null after the loop means its key never
        // appeared.
        var inviteCfg: InviteCfgModel? = null
        var readTask: ReadTaskCfgModel? = null
        var sign: SignModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> inviteCfg = inviteCfgModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inviteCfg", "invite_cfg", reader)
                1 -> readTask = readTaskCfgModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readTask", "readTask", reader)
                2 -> sign = signModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sign", "sign", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a null here means the name was absent and not
        // present as an explicit null.
        return RewardsConfigModel(
                inviteCfg = inviteCfg ?: throw Util.missingProperty("inviteCfg", "invite_cfg", reader),
                readTask = readTask ?: throw Util.missingProperty("readTask", "readTask", reader),
                sign = sign ?: throw Util.missingProperty("sign", "sign", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("invite_cfg")
        inviteCfgModelAdapter.toJson(writer, value_.inviteCfg)
        writer.name("readTask")
        readTaskCfgModelAdapter.toJson(writer, value_.readTask)
        writer.name("sign")
        signModelAdapter.toJson(writer, value_.sign)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardsConfigModel)"
    }
}
