/*
 * Scroll listener that calls onLoadMore with a rising page number when the last visible item comes
 * within visibleThreshold of the item count. The loading flag allows one request per change in
 * item count. It is cleared only when the count differs from the last one seen, and set again when
 * a page is requested. Subclasses implement onLoadMore, and resetState starts the paging over.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
) : RecyclerView.OnScrollListener() {

    var loading = true
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var startingPageIndex = 0

    /**
     * For staggered grids the threshold scales with the span count, so 2 spans give 5 × 2 = 10.
     * For GridLayoutManager it stays at 5.
     */
    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold = visibleThreshold * layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold = visibleThreshold * 1
        }
    }

    /**
     * Any other layout manager yields 0, so it never gets near the threshold check.
     */
    private fun getLastVisibleItem(): Int {
        return when(layoutManager){
            is StaggeredGridLayoutManager -> getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null))
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = getLastVisibleItem()
        val totalItemCount = layoutManager.itemCount
        println("EndlessRecyclerViewScrollListener onScrolled lastVisibleItemPosition--> $lastVisibleItemPosition")
        println("EndlessRecyclerViewScrollListener onScrolled totalItemCount--> $totalItemCount")
        println("EndlessRecyclerViewScrollListener onScrolled loading--> $loading")
        // A new count means the last load finished. With previous 0 and total 20, loading becomes
        // false and 20 is remembered.
        if (loading && totalItemCount != previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With 20 items and a threshold of 5, reaching position 16 gives 16 + 5 = 21 > 20, so page
        // 1 is requested.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    abstract fun onLoadMore(page: Int)

    /**
     * Call this when the list is replaced so the next change in count clears loading again and
     * paging restarts at page 0.
     */
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    /**
     * Returns the largest position across the staggered spans, so [7, 9] gives 9. The first entry
     * seeds the maximum, and an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        var i = 0
        for (lastVisibleItemPosition in lastVisibleItemPositions) {
            if (i == 0) {
                maxSize = lastVisibleItemPosition
            } else if (lastVisibleItemPosition > maxSize) {
                maxSize = lastVisibleItemPosition
            }
            i++
        }
        return maxSize
    }
}
