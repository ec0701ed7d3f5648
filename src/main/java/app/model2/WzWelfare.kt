/*
 * Adds a countdown to the reward pair of WzOnceWelfare, all three stored as strings.
 */
package app.model2

data class WzWelfare(
    val rewardTotal: String,
    val rewardReceive: String,
    val countdown: String
)
