/*
 * Room DAO storing search keywords. It emits the latest ones and deletes either by keyword or all
 * at once.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.SearchHistory
import io.reactivex.Flowable

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchHistory(item: SearchHistory)

    /**
     * Returns keywords newest first by id, at most count of them, and re-emits on each table
     * change.
     */
    @Query("select keyword from `search_history` order by id desc limit :count")
    fun observeSearchKeywords(count: Int): Flowable<List<String>>

    /**
     * Removes every row with exactly this keyword.
     */
    @Query("delete from `search_history` where keyword=:keyword")
    fun delete(keyword: String)

    @Query("delete from `search_history`")
    fun deleteAll()
}
