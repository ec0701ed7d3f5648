package app.model2

/**
 * FloatLogoConfig类，用于表示悬浮按钮功能配置
 * - floatLogo: FloatLogo 悬浮按钮信息
 * - floatAuth: FloatAuth 悬浮按钮授权信息
 * - toMoneyRatio: String 兑换比例
 */
data class FloatLogoConfig(
    val floatLogo: FloatLogo,
    val floatAuth: FloatAuth,
    val toMoneyRatio: String
)
