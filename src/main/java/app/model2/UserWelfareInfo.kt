package app.model2

/**
 * 用户福利信息模型
 * 字段：
 * - userType：用户类型（int）
 * - auth：授权字段（WzAuth对象，可为空）
 * - info：信息对象（WzInfo对象，可为空）
 */
data class UserWelfareInfo(
    val userType: Int,
    val auth: WzAuth?,
    val info: WzInfo?
)
