/*
 * Room entity for the book table, one row per bookId, holding a book's metadata, counters and
 * timestamps, with the cover's fields stored inline as extra columns of the same row.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property has a default, which gives a no-argument constructor; an unset bookId is 0, and a
 * null cover leaves the embedded cover columns null.
 */
@Entity(tableName = "book")
data class BookEntity(
    @PrimaryKey var bookId: Int = 0,
    var name: String = "",
    var chapterCount: Int = 0,
    var authorName: String = "",
    var authorId: Int = 0,
    @Embedded var cover: Image? = null,
    var caption: String = "",
    var shortCaption: String = "",
    var category: String = "",
    var subcategory: String = "",
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var chapterUpdateTime: Long = 0,
    var voteNumber: Int = 0,
    var readNumber: Int = 0,
    var status: Int = 0,
    var label: String = "",
    var tags: String = "",
    var wordCount: Int = 0,
    var sectionId: Int = 0,
    var entireSubscribe: Boolean = false,
    var bookUpdateTime: Long = 0,
    var chapterLatestUpdate: Long = 0,
    var evaluation: String = "",
    var bookUpdateState: Boolean = false,
    val score: Float = 0f,
    val bookTag: String = "",
    val createTime: Long = 0,
    val copyright: String = "",
    val isOriginal: Int = 0,
    val ageClass: String = "",
    val isTts: Boolean = false,
)
