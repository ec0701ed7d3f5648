/*
 * Immutable ad configuration in which every field must be supplied, since none has a default;
 * counts, intervals and rewards are Int, and lastShowTime is the only Long.
 */
package app.model2

data class AdConfig(
    val id: String,
    val ids: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val totalNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val timeReward:Int,
    val loopUnit: String,
    val loopNum: Int,
    val versionId: Int,
    val pageId: Int,
    val eachChapterAdNum: Int
)
