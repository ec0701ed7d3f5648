/*
 * Opens a book info dialog when a shelf item is long-pressed. The dialog's detail, catalog, delete
 * and read-now callbacks are wired to actions built for that one book.
 */
package net.lorrefen.freenovel.app.library

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener

import app.model2.BookAndExtension

class LibraryItemLongClickListener(
    private val fragment: LibraryFragment
) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // While the shelf is in edit mode, a long press does nothing, so the dialog cannot open in
        // the middle of a selection.
        if (fragment.editStatusViewModel.isEditMode) {
            return
        }
        val bookExt = fragment.adapter.data[position] as BookAndExtension

        LibraryBookInfoDialog(fragment.requireContext()).run {
            onOpenDetail = BookDetailAction(fragment, bookExt)
            onOpenCatelog = BookIndexAction(fragment, bookExt)
            onDelete = DeleteAction(fragment, bookExt)
            onReadNow = ReadAction(fragment, bookExt)
            setBook(bookExt)
        }

    }
}
