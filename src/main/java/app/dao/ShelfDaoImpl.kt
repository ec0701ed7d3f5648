/*
 * Logs shelf operations in shelf_op by user id and reads them newest first.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.ShelfOp

class ShelfDaoImpl(private val db: RoomDatabase) : ShelfDao {
    override fun insertShelfOp(op: ShelfOp) =
        db.write("INSERT INTO `shelf_op` (`id`,`uid`,`bookId`,`op`) VALUES (?,?,?,?)", op.id, op.uid, op.bookId, op.op)

    /**
     * Removes this user's rows with an id up to and including the given id.
     */
    override fun deleteShelfOpsBefore(id: Int, uid: Int) = db.write("delete from `shelf_op` where id <= ? and uid=?", id, uid)

    /**
     * Every row with a uid of 0 or less takes the given uid. Rows with a positive uid are left
     * alone.
     */
    override fun assignShelfUser(uid: Int) = db.write("update shelf_op set uid=? where uid<=0", uid)

    override fun getShelf(uid: Int) = db.rows("select * from `shelf_op` where uid=? order by id desc", uid) {
        ShelfOp(it.long("id"), it.int("uid"), it.int("bookId"), it.int("op"))
    }
}
