package app.model

import androidx.room.Entity

/**
 * Not a data class, so equality between instances is by identity.
 */
@Entity(tableName = "comment_like")
class CommentLike (
)
