/*
 * Room DAO for reading statistics keyed by date and user. getStatistic returns null when no such
 * row exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.ReadingStatistic

@Dao
interface ReadingStatisticDao {
    @Query("select * from `reading_statistic` where date=:date and userId=:userId")
    fun getStatistic(date: Int, userId: Int): ReadingStatistic?

    @Update
    fun updateStatistic(statistic: ReadingStatistic)

    /**
     * Uses the default abort strategy, so inserting a row that already exists throws instead of
     * replacing it.
     */
    @Insert
    fun insertStatistic(statistic: ReadingStatistic)

    /**
     * Zeroes only pendingTimeSeconds and leaves the other counters as stored.
     */
    @Query("update `reading_statistic` set pendingTimeSeconds=0 where date=:date and userId=:userId")
    fun resetPendingTime(date: Int, userId: Int)
}
