package app.model2

/**
 * Groups three optional OpenReward entries; any of them may be null.
 */
data class CfgType(
    val firstOpenReward: OpenReward?,
    val dayOpenReward: OpenReward?,
    val readGiftReward: OpenReward?,
)
