/*
 * Immutable reading record of a book, a chapter id and title, an Int position and readTime.
 */
package app.model2

data class ReadLog (
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Int
)
