package app.model2

/**
 * RewardConfig类，用于表示奖励配置
 * - cfgType: CfgType 配置类型（可为空）
 */
data class RewardConfig(
    val cfgType: CfgType?
)
