/*
 * Merges the per-section adapters into one adapter for a virtual layout manager, and replaces the
 * whole set of sections in one step through holders.
 */
package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * 将各个 BookSectionAdapter 合并到一个总适配器中
 */
class HomeDelegateAdapter(layoutManager: VirtualLayoutManager?) :
    DelegateAdapter(layoutManager, true) {

    fun getAdapterForPosition(position: Int): BookSectionAdapter {
        // Casts the adapter that covers a global position; if no adapter covers it, or the adapter
        // is not a BookSectionAdapter, the cast throws.
        return findAdapterByPosition(position)?.second as BookSectionAdapter
    }

    /** Replaces every section with these, in order, and redraws once. */
    var holders: List<BookSectionAdapter> = emptyList()
        set(value) {
            field = value
            // Clearing first keeps the old sections from staying ahead of the new ones.
            clear()
            value.forEach { addAdapter(it) }
            notifyDataSetChanged()
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

}
