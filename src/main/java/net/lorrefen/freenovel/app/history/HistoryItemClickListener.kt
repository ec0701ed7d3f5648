/*
 * Routes taps on history list items: in edit mode a tap changes that item's selection, otherwise
 * it opens the reader for the tapped book.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

class HistoryItemClickListener constructor(
    val fragment: HistoryFragment,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.mAdapter.editMode) {
            fragment.mAdapter.toggleSelection(position)
        } else {
            val bookId = fragment.mAdapter.getItem(position).bookId
            // The reader is started with the tapped item's bookId and a source tag of "history".
            ReaderActivityNew.startReader(fragment.requireContext(), bookId, source = "history")
            mapOf(Pair("book_id", bookId.toString()))
        }
    }
}
