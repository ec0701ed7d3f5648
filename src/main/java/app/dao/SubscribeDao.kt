/*
 * Room DAO for per-user book subscriptions, read either as the entire flag or as chapter ids.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.SubscribeIds
import io.reactivex.Flowable

@Dao
interface SubscribeDao {
    /**
     * IGNORE keeps an existing row unchanged and silently drops the new one; the list insert
     * behaves the same way.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubscribe(subscribe: SubscribeIds)

    @Query("delete from subscribe where bookId=:bookId and userId=:userId")
    fun deleteSubscribe(bookId: Int, userId: Int)

    /**
     * Reads the entire column as a Boolean and re-emits it whenever the table changes.
     */
    @Query("select entire from subscribe where userId=:userId and bookId=:bookId")
    fun observeSubscribed(userId: Int, bookId: Int): Flowable<Boolean>

    /**
     * limit 1 makes this read the entire value of a single matching row.
     */
    @Query("select entire from subscribe where userId=:userId and bookId=:bookId limit 1")
    fun isSubscribed(userId: Int, bookId: Int): Boolean

    @Query("select chapterId from subscribe where userId=:userId and bookId=:bookId")
    fun observeSubscribedChapters(userId: Int, bookId: Int): Flowable<IntArray?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSubscribes(subscribes: List<SubscribeIds>)
}
