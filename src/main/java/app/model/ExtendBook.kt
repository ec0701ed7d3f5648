/*
 * Read-only Room view that joins each library row with its book row, so reading state and book
 * details load as one object.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded

@DatabaseView(
        viewName = "extend_book",
        value = "select * from library inner join book on library.bookId =book.bookId")
data class ExtendBook(
        @Embedded var book: BookEntity,
        @ColumnInfo(name = "bookId:1") val bookId: Int,
        var chapterId: Int,
        var chapterPosition: Int,
        var indexPosition: Int,
        var chapterTitle: String,
        var readTime: Long,
        var favorite: Boolean,
        var autoSubscribe: Boolean,
        var favTime: Long,
        var isGive: Int,
        var uid: Int,
        var badgeText: String,
        var badgeColor: String
)
