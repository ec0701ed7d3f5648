/*
 * Room DAO logging shelf operations per user, read back newest first by id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.ShelfOp

@Dao
interface ShelfDao {
    @Insert
    fun insertShelfOp(op: ShelfOp)

    /**
     * The bound is inclusive: with id 10, rows 1 to 10 for that user are deleted and row 11 stays.
     */
    @Query("delete from `shelf_op` where id <= :id and uid=:uid")
    fun deleteShelfOpsBefore(id: Int, uid: Int)

    @Query("update shelf_op set uid=:uid where uid<=0")
    fun assignShelfUser(uid: Int)

    @Query("select * from `shelf_op` where uid=:uid order by id desc")
    fun getShelf(uid: Int): List<ShelfOp>
}
