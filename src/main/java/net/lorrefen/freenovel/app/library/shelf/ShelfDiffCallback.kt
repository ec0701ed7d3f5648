package net.lorrefen.freenovel.app.library.shelf

import androidx.recyclerview.widget.DiffUtil
import app.model2.BookAndExtension

/**
 * Drives shelf updates: rows are matched by book id and redrawn when the book or its reading
 * state differs.
 */
class ShelfDiffCallback(
    private val oldItems: List<BookAndExtension>,
    private val newItems: List<BookAndExtension>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].book.id == newItems[newItemPosition].book.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
