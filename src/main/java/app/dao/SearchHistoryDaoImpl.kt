/*
 * Keeps search keywords in search_history and serves the newest as a Flowable that queries again
 * on any change to the table.
 */
package app.dao

import androidx.room.RoomDatabase
import app.model.SearchHistory

class SearchHistoryDaoImpl(private val db: RoomDatabase) : SearchHistoryDao {
    /**
     * With INSERT OR REPLACE, an existing id is overwritten.
     */
    override fun insertSearchHistory(item: SearchHistory) =
        db.write("INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (?,?)", item.id, item.keyword)

    override fun observeSearchKeywords(count: Int) = db.observe("search_history") {
        // Newest first by descending id, capped by count: count 10 over 25 rows yields the 10
        // highest ids.
        db.rows("select keyword from `search_history` order by id desc limit ?", count) { it.text("keyword") }
    }

    override fun delete(keyword: String) = db.write("delete from `search_history` where keyword=?", keyword)

    override fun deleteAll() = db.write("delete from `search_history`")
}
