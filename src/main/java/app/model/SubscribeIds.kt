/*
 * Room table of subscribed chapters, keyed by book, chapter and user, with an entire flag.
 */
package app.model

import androidx.room.Entity

@Entity(tableName = "subscribe", primaryKeys = arrayOf("bookId", "chapterId", "userId"))
data class SubscribeIds(
        var bookId: Int = 0,
        var chapterId: Int = 0,
        var entire: Boolean = false,
        var userId: Int = 0

)
