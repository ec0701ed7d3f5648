package app.model2

/**
 * 奖励配置实体类
 * - inviteCfg: 邀请奖励配置
 * - readTask: 阅读任务配置
 * - sign: 签到奖励配置
 */
data class RewardsConfig(
    val inviteCfg: InviteCfg,
    val readTask: ReadTaskCfg,
    val sign: Sign
)
