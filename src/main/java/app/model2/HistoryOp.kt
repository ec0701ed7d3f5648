/*
 * Mutable record of a book, chapter and read time, keyed by a Long id.
 */
package app.model2

data class HistoryOp(
    var id: Long,
    var bookId: Int,
    var chapterId: Int,
    var readTime: Int
)
