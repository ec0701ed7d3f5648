/*
 * Room table of bookmarks, each a saved reading position with its description and creation time.
 */
package app.model

import androidx.room.Entity
import androidx.room.Index

/**
 * The unique index permits only one bookmark per user at each book, chapter and position.
 */
@Entity(
        tableName = "bookmark",
        indices = arrayOf(Index("bookId", "chapterId", "chapterPosition", "userId", name = "bookmarkIndex",  unique = true)))
data class Bookmark(
        var bookId: Int = 0,
        var chapterId: Int = 0,
        var chapterPosition: Int = 0,
        var indexPosition: Int = 0,
        var chapterTitle: String = "",
        var markDesc: String = "",
        var createTime: Long = 0L,
        var userId: Int = 0
)
