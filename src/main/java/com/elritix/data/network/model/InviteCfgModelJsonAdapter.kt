/*
 * Converts InviteCfgModel to and from its snake_case JSON object. All seven keys are required.
 * fromJson fills one nullable local per key as names are matched against options, and throws at
 * once on an explicit JSON null. Once the object closes, it throws a missing-property error for
 * any key it never saw. Unknown keys are skipped, and toJson writes all seven keys in the order of
 * options and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InviteCfgModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteCfgModel>() {
    /**
     * selectName returns a name's position in this list, so the numbered branches in fromJson must
     * stay in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "be_invite",
        "be_invite_lv_limit",
        "invite_lv1",
        "invite_lv2",
        "invite_lv3",
        "invite_lv_total",
        "invite_rebate"
    )

    /**
     * This one adapter serves all six Int fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "beInvite")

    /**
     * invite_rebate is the only Double field, so it has an adapter of its own.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "inviteRebate")

    override fun fromJson(reader: JsonReader): InviteCfgModel {
        // Null here means the key has not been seen yet, and the constructor call below turns any
        // leftover null into a missing-property error.
        var beInvite: Int? = null
        var beInviteLvLimit: Int? = null
        var inviteLv1: Int? = null
        var inviteLv2: Int? = null
        var inviteLv3: Int? = null
        var inviteLvTotal: Int? = null
        var inviteRebate: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name matched none of the seven options.
            when (reader.selectName(options)) {
                0 -> beInvite = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("beInvite", "be_invite", reader)
                1 -> beInviteLvLimit = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("beInviteLvLimit", "be_invite_lv_limit", reader)
                2 -> inviteLv1 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inviteLv1", "invite_lv1", reader)
                3 -> inviteLv2 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inviteLv2", "invite_lv2", reader)
                4 -> inviteLv3 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inviteLv3", "invite_lv3", reader)
                5 -> inviteLvTotal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inviteLvTotal", "invite_lv_total", reader)
                6 -> inviteRebate = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inviteRebate", "invite_rebate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body that has every key except invite_rebate parses all six ints, then throws
        // missingProperty for inviteRebate before any model is built.
        return InviteCfgModel(
            beInvite = beInvite ?: throw Util.missingProperty("beInvite", "be_invite", reader),
            beInviteLvLimit = beInviteLvLimit
                ?: throw Util.missingProperty("beInviteLvLimit", "be_invite_lv_limit", reader),
            inviteLv1 = inviteLv1 ?: throw Util.missingProperty("inviteLv1", "invite_lv1", reader),
            inviteLv2 = inviteLv2 ?: throw Util.missingProperty("inviteLv2", "invite_lv2", reader),
            inviteLv3 = inviteLv3 ?: throw Util.missingProperty("inviteLv3", "invite_lv3", reader),
            inviteLvTotal = inviteLvTotal
                ?: throw Util.missingProperty("inviteLvTotal", "invite_lv_total", reader),
            inviteRebate = inviteRebate
                ?: throw Util.missingProperty("inviteRebate", "invite_rebate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InviteCfgModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, whatever order they had when read.
        writer.beginObject()
        writer.name("be_invite")
        intAdapter.toJson(writer, value.beInvite)
        writer.name("be_invite_lv_limit")
        intAdapter.toJson(writer, value.beInviteLvLimit)
        writer.name("invite_lv1")
        intAdapter.toJson(writer, value.inviteLv1)
        writer.name("invite_lv2")
        intAdapter.toJson(writer, value.inviteLv2)
        writer.name("invite_lv3")
        intAdapter.toJson(writer, value.inviteLv3)
        writer.name("invite_lv_total")
        intAdapter.toJson(writer, value.inviteLvTotal)
        writer.name("invite_rebate")
        doubleAdapter.toJson(writer, value.inviteRebate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteCfgModel)"
}
