/*
 * Plain value, not a Room table, describing one shelf book with its latest chapter, chapter count,
 * badge and optional cover.
 */
package app.model

data class CloudShelf(
        val bookId: Int,
        val favTime: Long,
        val bookName: String,
        val bookUpdate: Long,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val cover: Image?,
        val isGive: Int,
        val badgeText: String,
        val badgeColor: String,
        val bookChapterCounts: Int
)
