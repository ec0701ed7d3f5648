/*
 * Opens the book detail screen for the book given at construction, passing its id as a string and
 * the source "library".
 */
package net.lorrefen.freenovel.app.library

import app.model2.BookAndExtension
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

class BookDetailAction(
        private val fragment: LibraryFragment,
        private val book: BookAndExtension
) :
        (BookAndExtension) -> Unit {
    override fun invoke(it: BookAndExtension) {
        BookDetailActivity.start(fragment.requireContext(), book.book.id.toString(), source = "library")
    }
}
