package app.model2

/**
 * FloatLogo类，用于表示悬浮按钮的信息
 * - text: String 悬浮按钮上的文字
 * - deeplink: String 深度链接
 */
data class FloatLogo(
    val text: String,
    val deeplink: String
)
