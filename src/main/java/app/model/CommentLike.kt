package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Not a data class, so equality between instances is by identity.
 */
@Entity(tableName = "comment_like")
class CommentLike (
        @PrimaryKey(autoGenerate = true) var id: Long = 0L
)
