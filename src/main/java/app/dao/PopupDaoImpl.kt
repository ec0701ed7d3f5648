/*
 * Stores pop-up records in the PopupAct table through the RoomQueries helpers. It offers a batch
 * insert, an update by id, a clear, and a Flowable of the pop-ups of one position that queries
 * again whenever PopupAct changes. values gives the column order that insert and update share.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.PopupAct

class PopupDaoImpl(private val db: RoomDatabase) : PopupDao {
    /**
     * id comes last so one array binds both statements: the INSERT, whose column list ends with
     * id, and the UPDATE, whose last placeholder is WHERE id=?.
     */
    private fun values(p: PopupAct) = arrayOf<Any?>(
        p.popPosition, p.title, p.desc, p.image, p.url, p.startTime, p.endTime, p.icon, p.cancelRectF, p.confirmRectF, p.displayTime, p.id
    )

    /**
     * All rows go in one transaction, so if one insert throws, none of the batch is kept.
     */
    override fun insertPopups(popups: List<PopupAct>) = db.runInTransaction {
        popups.forEach {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO `PopupAct` (`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                values(it)
            )
        }
    }

    override fun observePopups(popPosition: Int) = db.observe("PopupAct") {
        db.rows("select * from PopupAct where popPosition=?", popPosition) {
            // Columns are read by name; Cursor.text turns a null text column into an empty string.
            PopupAct(
                it.long("id"), it.int("popPosition"), it.text("title"), it.text("desc"), it.text("image"), it.text("url"),
                it.long("startTime"), it.long("endTime"), it.text("icon"), it.text("cancelRectF"), it.text("confirmRectF"),
                it.long("displayTime")
            )
        }
    }

    override fun updatePopup(popupAct: PopupAct) = db.write(
        "UPDATE `PopupAct` SET `popPosition`=?,`title`=?,`desc`=?,`image`=?,`url`=?,`startTime`=?,`endTime`=?,`icon`=?,`cancelRectF`=?,`confirmRectF`=?,`displayTime`=? WHERE `id`=?",
        *values(popupAct)
    )

    override fun clearAll() = db.write("delete from PopupAct")
}
