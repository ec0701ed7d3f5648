/*
 * Room DAO for per-user library rows keyed by book. Favorite state and reading progress are
 * updated in place on an existing row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.BookLibrary
import io.reactivex.Flowable

@Dao
interface LibraryDao {

    /**
     * Room's Flowable emits nothing while no row matches, then emits each new state of the
     * matching row.
     */
    @Query("select * from library where bookId=:bookId and uid=:uid")
    fun observeLibrary(uid: Int, bookId: Int): Flowable<BookLibrary>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLibrary(item: BookLibrary)

    @Query("select * from library where bookId=:bookId and uid=:uid")
    fun getLibrary(uid: Int, bookId: Int): BookLibrary?

    @Query("update library set favorite = 1, favTime=:time where bookId = :bookId and uid=:uid")
    fun favorite(uid: Int, bookId: Int, time: Long)

    /**
     * Like favorite, this affects only an existing row; if there is none, nothing changes.
     */
    @Query("update library set favorite=0, favTime=0 where bookId=:bookId and uid=:uid")
    fun unfavorite(uid: Int, bookId: Int)

    @Query("update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = :bookId and uid=:uid")
    fun resetReadingProgress(uid: Int, bookId: Int)

    /**
     * "or ignore" skips any row whose new uid would break a uniqueness constraint. Such a row
     * keeps its uid of zero or below, and deleteOrphanLibrary then removes it.
     */
    @Query("update or ignore library set uid=:uid where uid<=0")
    fun clearLibraryUid(uid: Int)

    @Query("delete from library where uid<=0")
    fun deleteOrphanLibrary()
}
