/*
 * Immutable invite settings made of integer levels and limits plus one Double rebate.
 */
package app.model2

data class InviteCfg(
    val beInvite: Int,
    val beInviteLvLimit: Int,
    val inviteLv1: Int,
    val inviteLv2: Int,
    val inviteLv3: Int,
    val inviteLvTotal: Int,
    val inviteRebate: Double
)
