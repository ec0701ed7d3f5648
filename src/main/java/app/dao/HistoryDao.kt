/*
 * Room DAO keeping a per-user log of history operations, read back newest first by id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.HistoryOp

@Dao
interface HistoryDao {
    @Insert
    fun insertHistory(op: HistoryOp)

    @Query("delete from `history_op` where uid=:uid")
    fun deleteHistory(uid: Int)

    /**
     * Rows with a uid of zero or negative are handed to the given user.
     */
    @Query("update history_op set uid=:uid where uid<=0")
    fun assignHistoryUser(uid: Int)

    @Query("select * from `history_op` where uid=:uid order by id desc")
    fun getHistory(uid: Int): List<HistoryOp>
}
