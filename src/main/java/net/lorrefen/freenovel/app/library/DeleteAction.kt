/*
 * Arms the fragment's shared delete dialog with a DeleteConfirmAction for the constructed book,
 * replacing any earlier listener, then shows it in the child fragment manager.
 */
package net.lorrefen.freenovel.app.library

import app.model2.BookAndExtension

class DeleteAction (
        private val fragment: LibraryFragment,
        private val book: BookAndExtension
) : (BookAndExtension) -> Unit {
    override fun invoke(p1: BookAndExtension) {
        fragment.deleteDialog.apply {
            setOnConfirmListener(DeleteConfirmAction(fragment,book))

            show(fragment.childFragmentManager, "LibraryDeleteDialog")
        }
    }
}
