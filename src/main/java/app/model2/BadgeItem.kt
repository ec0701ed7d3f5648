package app.model2

/**
 * BadgeItem类，用于表示角标信息
 * - show: Boolean 是否展示角标
 * - message: String 消息内容
 * - multiparty: Boolean 多方标志
 * - unreadNum: Int 未读消息数量
 */
data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int
)
