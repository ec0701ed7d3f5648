/*
 * Pages a list in as the user scrolls. A subclass supplies fetchMoreData, and onScrolled sets
 * isLoadMore before calling it, so no further fetch starts until the caller clears it with
 * setIsLoadMore(false). setHasMoreData(false) stops fetching, and resetState restores both flags
 * for a fresh list.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls fetchMoreData when the last visible item comes within visibleThreshold of the end, unless a
 * load is running (isLoadMore) or the list has no more data (hasMoreData false).
 */
abstract class LoadMoreRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
) : RecyclerView.OnScrollListener() {

    private var isLoadMore = false
    private var hasMoreData = true
    private val visibleThreshold = 5

    abstract fun fetchMoreData()

    fun setIsLoadMore(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
    }

    fun setHasMoreData(hasMoreData: Boolean) {
        this.hasMoreData = hasMoreData
    }

    fun resetState() {
        isLoadMore = false
        hasMoreData = true
    }

    private fun lastVisibleItem(): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
        else -> 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls never trigger a load.
        if (dy < 0 || isLoadMore || !hasMoreData) return
        val total = layoutManager.itemCount
        // With 20 items, a last visible position of 15 gives 15 + 5 = 20 ≥ 20, so the fetch
        // starts.
        if (total > 0 && lastVisibleItem() + visibleThreshold >= total) {
            isLoadMore = true
            fetchMoreData()
        }
    }
}
