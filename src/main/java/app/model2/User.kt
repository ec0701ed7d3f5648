/*
 * Holds one user's profile, contact, VIP, balance, points and login fields.
 */
package app.model2

/**
 * regTime, vipTime and vipExpiry are Int while expiredTime and deadline are Long, so mixing them
 * needs an explicit conversion.
 */
data class User(
        val id: Int,
        val nick: String,
        val avatar: String,
        val mobile: String,
        val email: String,
        val emailVerify: Boolean,
        val regTime: Int,
        val vipLevel: Int,
        val vipTime: Int,
        val vipExpiry: Int,
        val coin: Int,
        val premium: Int,
        val userPremiumNew: Int,
        val userPoints: Int,
        val dedicatedPremium: Int,
        val checkIn: Boolean,
        val vipState: Boolean,

        val lastLoginType: Int,
        val expiredTime: Long,
        val deadline: Long,
        val lang: String
)
