/*
 * Fits a horizontal LinearLayoutManager to the reader's ReaderLayoutManager contract. Visible
 * positions and item lookup come from LinearLayoutManager. A release outside touchRect, left or
 * right of half of x, counts as previous or next. Horizontal scrolling can be switched off through
 * scrollEnabled. scrollPrevious and scrollNext only post a relayout and ignore the width they get.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.content.Context
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import na.ReaderLayoutManager

class ReaderHorizontalManager(
    context: Context,
    private var preloadCount: Int = 1,
    private var onPageEnd: (() -> Unit)?
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), ReaderLayoutManager {
    private var recyclerView: RecyclerView? = null
    var scrollEnabled = true
    /**
     * A second accessor for the same flag; its setter is renamed on the JVM because both
     * properties would otherwise generate setScrollEnabled.
     */
    var isScrollEnabled: Boolean get() = scrollEnabled; @JvmName("updateScrollEnabled") set(value) { scrollEnabled = value }
    override fun isTouchPrevious(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        return !touchRect.contains(upX, upY) && upX < x / 2
    }

    override fun preloadCount(): Int {
        return preloadCount
    }

    override fun isTouchNext(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        return !touchRect.contains(upX, upY) && upX > x / 2
    }

    override fun canScrollHorizontally(): Boolean {
        // When false, RecyclerView passes no horizontal drags to this manager.
        return scrollEnabled
    }

    override fun firstVisiblePosition(): Int {
        return findFirstVisibleItemPosition()
    }

    override fun lastVisiblePosition(): Int {
        return findLastVisibleItemPosition()
    }

    override fun scrollPrevious(width: Float) {
        // Posting runs the relayout later on the view's message queue, not inside the caller.
        recyclerView?.post{
            requestLayout()
        }
    }

    override fun findItemView(position: Int): View? {
        return findViewByPosition(position)
    }

    override fun notifyDataChanged() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun scrollNext(width: Float) {
        recyclerView?.post{
            requestLayout()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onScrollStateChanged(state: Int) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so onPageEnd runs each time scrolling
        // settles; other states do nothing, and super is not called.
        if (state == 0) onPageEnd?.invoke()
        else {
            return
        }
    }
}
