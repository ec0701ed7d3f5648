/*
 * Score state with a fixed flag, target and ScoreInfo, where only time can be reassigned.
 */
package app.model2

data class Score(
    val isScore: Boolean,
    val target: Int,
    var time: Int,
    val scoreInfo: ScoreInfo
)
