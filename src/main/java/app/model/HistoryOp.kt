package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reading-history change waiting to be pushed to the server (history_op); ids grow with each insert.
 */
@Entity(tableName = "history_op")
data class HistoryOp(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var uid: Int = 0,
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var readTime: Int = 0
)
