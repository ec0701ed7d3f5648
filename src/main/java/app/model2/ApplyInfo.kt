package app.model2

/**
 * 提现申请相关信息
 * 字段：
 * - isApply：是否申请的标志（bool）
 * - mark：标记（string）
 * - money：金额（int）
 * - speed：加速信息对象（可为空）
 * - tipsDesc：提示描述（string）
 * - tipsTitle：提示标题（string）
 */
data class ApplyInfo(
    val isApply: Boolean,
    val mark: String,
    val money: Int,
    val speed: Speed?,
    val tipsDesc: String,
    val tipsTitle: String
)
