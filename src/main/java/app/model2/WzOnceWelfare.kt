/*
 * Keeps rewardTotal and rewardReceive as strings rather than numeric types.
 */
package app.model2

data class WzOnceWelfare(
    val rewardTotal: String,
    val rewardReceive: String
)
