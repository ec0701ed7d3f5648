/*
 * Opens the reader for the book given at construction, with the source "library" and the fixed 0
 * and null arguments; only the fragment's context is taken from it.
 */
package net.lorrefen.freenovel.app.library

import app.model2.BookAndExtension
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

class ReadAction(
        private val fragment: LibraryFragment,
        private val book: BookAndExtension
) :
        (BookAndExtension) -> Unit {
    override fun invoke(it: BookAndExtension) {
        ReaderActivityNew.startReader(
                fragment.requireContext(),
                book.book.id,
                0,
                "library",
                null
        )
    }
}
