/*
 * Fits a vertical LinearLayoutManager to ReaderLayoutManager for scroll-mode reading. Tap zones
 * split the view into quarters of x and y, and touchRect is not consulted. scrollPrevious and
 * scrollNext smooth-scroll by the distance given. onPageEnd fires on every step of scrolling
 * toward later content.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.content.Context
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import na.ReaderLayoutManager

class ReaderVerticalManager(
    context: Context,
    private var preloadCount: Int = 0,
    private var onPageEnd: (() -> Unit)?
) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), ReaderLayoutManager {
    private var recyclerView: RecyclerView? = null
    override fun isTouchPrevious(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        // With x 800 and y 1000, a release at upX 100 and upY 600 is previous, since 600 ≤ 750 and
        // 100 < 200.
        return upY <= y.div(4) || (upY <= y.times(3).div(4) && upX < x.div(4))
    }

    override fun preloadCount(): Int {
        return preloadCount
    }

    override fun isTouchNext(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        // Next covers the bottom quarter and the right quarter below the top; upX 400, upY 600
        // with the numbers above matches neither side.
        return upY >= y.times(3).div(4) || (upY >= y.div(4) && upX >= x.times(3).div(4))
    }

    override fun firstVisiblePosition(): Int {
        return findFirstVisibleItemPosition()
    }

    override fun lastVisiblePosition(): Int {
        return findLastVisibleItemPosition()
    }

    override fun scrollPrevious(distance: Float) {
        recyclerView?.post {
            // Negative distance scrolls toward earlier content; the post defers the scroll to the
            // view's message queue.
            recyclerView?.smoothScrollBy(0, -distance.toInt())
        }
    }

    override fun findItemView(position: Int): View? {
        return findViewByPosition(position)
    }

    override fun notifyDataChanged() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun scrollNext(distance: Float) {
        recyclerView?.post {
            recyclerView?.smoothScrollBy(0, distance.toInt())
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun scrollVerticallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // dx here is the vertical delta; every positive step invokes onPageEnd before super
        // applies it, so one fling can fire it many times.
        if (dx > 0) onPageEnd?.invoke()
        return super.scrollVerticallyBy(dx, recycler, state)
    }
}
