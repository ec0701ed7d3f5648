/*
 * Stores when each user-action dialog was last shown, keyed by id, in user_action_show_time.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.UserActionDialogTime

class UserActionDaoImpl(private val db: RoomDatabase) : UserActionDao {
    /**
     * An id with no row is emitted as showTime 0 instead of null, so the Flowable has a value for
     * it.
     */
    override fun observeShowTime(id: Int) = db.observe<UserActionDialogTime>("user_action_show_time") { getShowTime(id) ?: UserActionDialogTime(id, 0) }

    override fun insertShowTime(time: UserActionDialogTime) =
        db.write("INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`) VALUES (?,?)", time.id, time.showTime)

    override fun clearAll() = db.write("delete from user_action_show_time")

    override fun getShowTime(id: Int) = db.rows("select * from user_action_show_time where id=?", id) {
        UserActionDialogTime(it.int("id"), it.int("showTime"))
    }.firstOrNull()

    /**
     * Deletes every row whose showTime is at or below the given value.
     */
    override fun deleteShowTimeBefore(cacheTimeMillis: Int) =
        db.write("delete from user_action_show_time where showTime<= ?", cacheTimeMillis)
}
