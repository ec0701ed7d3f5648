package app.model2

/**
 * VIPInfo类，用于表示VIP信息
 * - isOpen: Boolean VIP是否开启
 * - desc: String VIP描述
 * - expiryTime: Int VIP到期时间
 */
data class VIPInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Int
)
