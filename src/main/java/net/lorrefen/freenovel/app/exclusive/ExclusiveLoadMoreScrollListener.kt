/*
 * Connects the base load-more scroll listener to the exclusive fragment: when the base class asks
 * for more data, fragment.loadMore() runs.
 */
package net.lorrefen.freenovel.app.exclusive

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class ExclusiveLoadMoreScrollListener(
    private val fragment: ExclusiveFragment,
    manager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        fragment.loadMore()
    }
}
