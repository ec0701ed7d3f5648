package app.model2

/**
 * Reward类，用于表示奖励信息
 * - adsTimes: Int 广告次数
 * - rewardType: Int 奖励类型
 * - rewardUnit: Int 奖励单位
 * - rewardValue: Int 奖励数值
 */
data class Reward(
    val adsTimes: Int,
    val rewardType: Int,
    val rewardUnit: Int,
    val rewardValue: Int
)
