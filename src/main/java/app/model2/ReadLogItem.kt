/*
 * Read-log value record; of its nine fields, only bookCover may be null.
 */
package app.model2

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val totalChapters: Int,
    val chapterCode: Int,
    val position: Int,
    val readTime: Int,
    val bookCover: String?
)
