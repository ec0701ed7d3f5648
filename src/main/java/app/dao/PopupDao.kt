/*
 * Room DAO for popup rows: inserts, observation by position, updates matched by primary key, and
 * clearing of the whole table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.PopupAct
import io.reactivex.Flowable

@Dao
interface PopupDao {
    /**
     * Uses the default abort strategy, so a conflicting row fails the whole insert.
     */
    @Insert
    fun insertPopups(popups: List<PopupAct>)

    @Query("select * from PopupAct where popPosition=:popPosition")
    fun observePopups(popPosition: Int): Flowable<List<PopupAct>>

    @Update
    fun updatePopup(popupAct: PopupAct)

    @Query("delete from PopupAct")
    fun clearAll()
}
