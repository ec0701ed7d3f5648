/*
 * Keeps one row per date and user in reading_statistic, with a total and a pending count of
 * seconds. An UPDATE that matches no row changes nothing, so a new date and user pair needs
 * insertStatistic.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.ReadingStatistic

class ReadingStatisticDaoImpl(private val db: RoomDatabase) : ReadingStatisticDao {
    /**
     * Returns null when the date and user have no row.
     */
    override fun getStatistic(date: Int, userId: Int) =
        db.rows("select * from `reading_statistic` where date=? and userId=?", date, userId) {
            ReadingStatistic(it.int("date"), it.int("userId"), it.int("totalTimeSeconds"), it.int("pendingTimeSeconds"))
        }.firstOrNull()

    override fun updateStatistic(statistic: ReadingStatistic) = db.write(
        "UPDATE `reading_statistic` SET `totalTimeSeconds`=?,`pendingTimeSeconds`=? WHERE `date`=? AND `userId`=?",
        statistic.totalTimeSeconds, statistic.pendingTimeSeconds, statistic.date, statistic.userId
    )

    override fun insertStatistic(statistic: ReadingStatistic) = db.write(
        "INSERT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)",
        statistic.date, statistic.userId, statistic.totalTimeSeconds, statistic.pendingTimeSeconds
    )

    /**
     * Clears only the pending seconds; for example, a row with 600 total and 120 pending becomes
     * 600 and 0.
     */
    override fun resetPendingTime(date: Int, userId: Int) =
        db.write("update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?", date, userId)
}
