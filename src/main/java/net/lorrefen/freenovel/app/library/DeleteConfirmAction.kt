/*
 * On confirm, sends only the constructed book's id, the dialog's boolean and false to
 * addBooksToLibrary.
 */
package net.lorrefen.freenovel.app.library

import app.model2.BookAndExtension

class DeleteConfirmAction(
        private val fragment: LibraryFragment,
        private val book: BookAndExtension
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.viewModel.addBooksToLibrary(setOf(book.book.id), p1, false)
    }
}
