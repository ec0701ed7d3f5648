/*
 * Room table of reading seconds per user and date, with a total count and a pending count in each
 * row.
 */
package app.model

import androidx.room.Entity

@Entity(tableName = "reading_statistic", primaryKeys = arrayOf("date", "userId"))
data class ReadingStatistic(
        var date: Int = 0,
        var userId: Int = 0,
        var totalTimeSeconds: Int = 0,
        var pendingTimeSeconds: Int = 0
)
