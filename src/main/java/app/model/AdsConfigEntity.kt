/*
 * Room entity for a per-user, per-page configuration row in the ads_config table; only
 * lastShowTime is declared var, so it alone can be updated in place.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Page plus userId is the composite key; three properties map to differently named columns, which
 * raw queries must use.
 */
@Entity(tableName = "ads_config", primaryKeys = ["page", "userId"])
data class AdsConfigEntity(
    val id: String,
    val ids: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val totalNum: Int,
    val interval: Int,
    var lastShowTime: Long,
    @ColumnInfo(name = "time_reward") val timeReward: Int,
    @ColumnInfo(name = "loop_company") val loopUnit: String,
    @ColumnInfo(name = "loop_chapter") val loopNum: Int,
    val versionId: Int,
    val pageId: Int,
    val eachChapterAdNum: Int,
)
