/*
 * Opens BookIndexActivity for the book given at construction, passing its id as a string extra
 * under "book_id"; the fragment only supplies the context for the intent and start call.
 */
package net.lorrefen.freenovel.app.library

import android.content.Intent
import app.model2.BookAndExtension
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity

class BookIndexAction(
        private val fragment: LibraryFragment,
        private val book: BookAndExtension
) :
        (BookAndExtension) -> Unit {
    override fun invoke(it: BookAndExtension) {
        val context = fragment.requireContext()
        val bookId = book.book.id.toString()
        val intent = Intent(context, BookIndexActivity::class.java)
        intent.putExtra("book_id", bookId)
        context.startActivity(intent)
    }
}
