/*
 * Records subscribed chapters and whole books per user in the subscribe table. It answers with
 * one-off checks and with Flowables that query again on any change to subscribe. Single and batch
 * inserts share one INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped, not
 * an error.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.SubscribeIds

class SubscribeDaoImpl(private val db: RoomDatabase) : SubscribeDao {
    private val insert = "INSERT OR IGNORE INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)"

    override fun insertSubscribe(subscribe: SubscribeIds) =
        db.write(insert, subscribe.bookId, subscribe.chapterId, subscribe.entire, subscribe.userId)

    override fun deleteSubscribe(bookId: Int, userId: Int) =
        db.write("delete from subscribe where bookId=? and userId=?", bookId, userId)

    override fun observeSubscribed(userId: Int, bookId: Int) = db.observe("subscribe") { isSubscribed(userId, bookId) }

    /**
     * Reads entire from the first matching row only. No row gives false, and any nonzero entire
     * gives true.
     */
    override fun isSubscribed(userId: Int, bookId: Int) =
        db.rows("select entire from subscribe where userId=? and bookId=? limit 1", userId, bookId) { it.int("entire") != 0 }
            .firstOrNull() ?: false

    override fun observeSubscribedChapters(userId: Int, bookId: Int) = db.observe<IntArray?>("subscribe") {
        db.rows("select chapterId from subscribe where userId=? and bookId=?", userId, bookId) { it.int("chapterId") }
            .toIntArray()
    }

    /**
     * The whole batch runs in one transaction.
     */
    override fun insertSubscribes(subscribes: List<SubscribeIds>) = db.runInTransaction {
        subscribes.forEach {
            db.openHelper.writableDatabase.execSQL(insert, arrayOf<Any?>(it.bookId, it.chapterId, it.entire, it.userId))
        }
    }
}
