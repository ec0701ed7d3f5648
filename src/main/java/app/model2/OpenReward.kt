package app.model2

/**
 * Pairs an optional Reward with its received and shown flags.
 */
data class OpenReward(
    val reward: Reward?,
    val isReceive: Boolean,
    val isShow: Boolean,
)
