/*
 * Book summary attached to a comment, whose cover may be null.
 */
package app.model2

data class CommentBook(
        val bookId: Int,
        val bookName: String,
        val bookStatus: Int,
        val className: String,
        val bookWords: Int,
        val cover: Image?
)
