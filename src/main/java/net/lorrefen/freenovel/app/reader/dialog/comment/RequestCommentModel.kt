/*
 * Immutable parameters naming the book, chapter and paragraph whose comments are fetched.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

data class RequestCommentModel(
    val bookId: Int,
    val type:Int,
    val listType:Int=2,
    val chapterId:Int,
    val indexOfParagraph:Int=0,
)
