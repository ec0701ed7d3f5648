/*
 * Room DAO recording when each user action dialog was last shown, with lookups by id and purges by
 * time.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.UserActionDialogTime
import io.reactivex.Flowable

@Dao
interface UserActionDao {
    /**
     * When no row has this id, the Flowable emits a show time of 0 (never shown).
     */
    @Query("select * from user_action_show_time where id=:id")
    fun observeShowTime(id: Int): Flowable<UserActionDialogTime>

    /**
     * REPLACE overwrites any conflicting row with the new time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShowTime(time: UserActionDialogTime)

    @Query("delete from user_action_show_time")
    fun clearAll()

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from user_action_show_time where id=:id")
    fun getShowTime(id: Int): UserActionDialogTime?

    @Query("delete from user_action_show_time where showTime<= :cacheTimeMillis")
    fun deleteShowTimeBefore(cacheTimeMillis: Int)
}
