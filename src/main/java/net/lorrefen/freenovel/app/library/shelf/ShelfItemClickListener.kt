/*
 * Handles a tap on a shelf cell: in edit mode it toggles that book's selection, otherwise it opens
 * the reader for the tapped book with "library" as the source.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

class ShelfItemClickListener(val fragment: BookShelfFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The mode comes from the shared view model at tap time, not from the adapter's editMode
        // flag.
        val editMode = fragment.editStatusViewModel.isEditMode
        if (editMode) {
            fragment.adapter.toggleSelection(position)
        } else {
            val bookId = fragment.adapter.data[position].book.id
            ReaderActivityNew.startReader(fragment.requireContext(), bookId, source = "library")
            mapOf(
                "book_id" to bookId.toString()
            )
        }
    }
}
