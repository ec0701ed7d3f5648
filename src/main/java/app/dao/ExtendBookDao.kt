/*
 * Room queries over extend_book that emit a user's books again on each table change, ordered by
 * newest readTime first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.ExtendBook
import io.reactivex.Flowable

@Dao
interface ExtendBookDao {
    /**
     * Only rows with a positive chapterId are included, and at most limit rows are returned.
     */
    @Query("select * from extend_book where chapterId > 0 and uid=:userId order by readTime desc limit :limit")
    fun observeRecentExtendBooks(userId: Int, limit: Int): Flowable<List<ExtendBook>>

    /**
     * favTime only orders rows that have equal readTime.
     */
    @Query("select * from extend_book where favorite = 1 and uid=:userId order by readTime desc, favTime desc")
    fun observeFavoriteExtendBooks(userId: Int): Flowable<List<ExtendBook>>
}
