/*
 * Room table row storing one user's reading place in a book, along with favourite, subscription
 * and badge fields.
 */
package app.model

import androidx.room.Entity

/**
 * The key pairs bookId with uid, so each user holds at most one row per book.
 */
@Entity(tableName = "library", primaryKeys = arrayOf("bookId", "uid"))
data class BookLibrary(
        var bookId: Int = 0,
        var chapterId: Int = 0,
        var chapterPosition: Int = 0,
        var indexPosition: Int = 0,
        var chapterTitle: String = "",
        var readTime: Long = 0L,
        var favorite: Boolean = false,
        var autoSubscribe: Boolean = false,
        var favTime: Long = 0L,
        var isGive: Int = 0,
        var uid: Int = 0,
        var badgeText: String = "",
        var badgeColor: String = ""
)
