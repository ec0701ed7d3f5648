/*
 * Copies the list's visible range into the fragment. It refreshes the fragment's visible items
 * when scrolling reaches either end, when the fragment forces it, and whenever scrolling goes
 * idle.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.widget.AbsListView

class ReaderScrollListener2(
    private val fragment: ReaderFragmentNew
) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount > 0) {
            // The first position is 1-based: with firstVisibleItem 4 and visibleItemCount 3, first
            // is 5 and last is 7.
            fragment.firstVisiblePosition = firstVisibleItem + 1
            fragment.lastVisiblePosition = firstVisibleItem + visibleItemCount
            fragment.totalItemCount = totalItemCount
            if (fragment.forceUpdateVisible || fragment.firstVisiblePosition == 1 || fragment.lastVisiblePosition == totalItemCount) {
                // The flag is cleared before refreshing, so one forced refresh happens per
                // request.
                fragment.forceUpdateVisible = false
                fragment.updateVisibleItems(fragment.visibleItems())
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.updateVisibleItems(fragment.visibleItems())
        }
    }
}
