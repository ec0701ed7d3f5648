/*
 * Room DAO for the book table. It merges a server book list into local rows, keeping the local
 * chapter timestamp and update flag, and also updates chapter info and the flag directly.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.BookEntity

@Dao
abstract class BookDao {

    /**
     * Runs as one transaction, so each lookup and its replacing insert see a consistent table.
     * chapterUpdateTime is stored in seconds.
     */
    @Transaction
    open fun syncBooks(books: List<BookEntity>, updateIndicator: Boolean) {
        books.forEach { book ->
            val local = getBook(book.bookId)
            when {
                local == null -> insertBook(
                    book.copy(
                        chapterUpdateTime = System.currentTimeMillis() / 1000
                    )
                )

                // An equal bookUpdateTime leaves the stored row as it is, including its timestamps
                // and flag.
                local.bookUpdateTime == book.bookUpdateTime -> {
                    // do nothing
                }

                updateIndicator -> {
                    // flag the book as updated when a newer version brings another last chapter, or keep an existing flag
                    val updated = book.bookUpdateTime > local.bookUpdateTime &&
                            book.lastChapterId != local.lastChapterId ||
                            local.bookUpdateState
                    insertBook(
                        book.copy(
                            chapterUpdateTime = System.currentTimeMillis() / 1000,
                            chapterLatestUpdate = local.chapterLatestUpdate,
                            bookUpdateState = updated
                        )
                    )
                }

                else -> insertBook(
                    book.copy(
                        chapterUpdateTime = System.currentTimeMillis() / 1000,
                        chapterLatestUpdate = local.chapterLatestUpdate
                    )
                )
            }
        }
    }

    @Query("select * from book where bookId=:bookId")
    abstract fun getBook(bookId: Int): BookEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBook(book: BookEntity)


    /**
     * SQLite evaluates every SET expression against the old row, so chapterLatestUpdate receives
     * the previous chapterUpdateTime. With 500 stored and 600 passed, the row ends with 500 and
     * 600.
     */
    @Query("update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=:chapterCount, `lastChapterId`=:lastChapterId, `lastChapterTitle`=:lastChapterTitle, `chapterUpdateTime`=:chapterUpdateTime where bookId=:bookId")
    abstract fun updateChapterInfo(bookId: Int, chapterCount: Int, lastChapterId: Int, lastChapterTitle: String, chapterUpdateTime: Long)

    @Query("delete from book where bookId=:bookId")
    abstract fun clearBook(bookId: Int)

    @Query("update `book` set bookUpdateState=0 where bookId=:bookId")
    abstract fun resetBookUpdateState(bookId: Int)
}
