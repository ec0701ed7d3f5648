package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A shelf change (add or remove) waiting to be pushed to the server (shelf_op).
 */
@Entity(tableName = "shelf_op")
data class ShelfOp(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var uid: Int = 0,
    var bookId: Int = 0,
    var op: Int = 0
)
