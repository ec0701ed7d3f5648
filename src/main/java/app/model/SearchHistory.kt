package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique keyword index rejects a second row with the same keyword.
 */
@Entity(
        tableName = "search_history",
        indices = arrayOf(Index("keyword", unique = true))
)
class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    @ColumnInfo(name = "keyword")
    var keyword: String = ""

    // the passed id is not stored; the id stays null so Room generates it
    constructor(id: Long?, keyword: String) {
        this.keyword = keyword
    }

    constructor() {
        // Unlike the two-argument constructor, this sets id to 0 instead of leaving it null.
        this.id = 0L
    }
}
