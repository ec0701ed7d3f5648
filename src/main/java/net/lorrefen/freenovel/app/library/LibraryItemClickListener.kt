/*
 * Handles a tap on a shelf item. In edit mode the tap toggles that row's selection in the
 * fragment's adapter. Otherwise it opens the reader for the tapped book, passing "library" as the
 * source.
 */
package net.lorrefen.freenovel.app.library

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

import app.model2.BookAndExtension

class LibraryItemClickListener(
    private val fragment: LibraryFragment
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (fragment.editStatusViewModel.isEditMode) {
            fragment.adapter.toggleSelection(position)
        } else {
            // The row is cast to BookAndExtension, so a row of any other type would throw
            // ClassCastException here.
            val book = (fragment.adapter.data[position] as BookAndExtension).book
            ReaderActivityNew.startReader(fragment.requireContext(), book.id, from = "library")
            mapOf("book_id" to book.id.toString())
        }
    }
}
