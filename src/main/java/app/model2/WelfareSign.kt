package app.model2

/**
 * 签到福利信息模型
 * 字段：
 * - welfareList：签到奖励列表（WelfareSignItem对象列表）
 * - bgCover：签到页面的背景图片链接（string）
 * - todayPremium：今日奖励（string）
 * - tomorrowPremium：明日奖励（string）
 * - todayDate：今日日期（string）
 */
data class WelfareSign(
    val welfareList: List<WelfareSignItem>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String
)
