package app.model2

/**
 * VIP 奖励实体类
 * - reward: 奖励数额
 * - premiumName: 奖励相关的标签
 * - hasReceived: 是否已经领取
 * - desc: 奖励描述
 */
data class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String
)
