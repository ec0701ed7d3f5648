/*
 * Stacks reader pages in one slot for horizontal flipping. scrollOffset is 0 on position 0 and
 * drops by pageWidth for each page forward. Each layout pass adds up to three pages, with the page
 * being turned shifted left and raised above the ones under it. Drags go through
 * scrollHorizontallyBy, which moves the offset and lays out again. When scrolling goes idle,
 * onScrollStateChanged animates the rest of the turn, and snapToPage rebases the offset on the
 * last child. onLayoutChildren must run first, because it measures the page size and caches the
 * recycler and state that snapToPage and the animation reuse.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import na.ReaderLayoutManager

class ReaderFlipLayoutManager : RecyclerView.LayoutManager() , ReaderLayoutManager {
    /**
     * Set once in onLayoutChildren; layoutItems takes a remainder by pageWidth, so these must be
     * set before any offset math.
     */
    private var pageHeight = 0
    private var sizeInitialized = false

    /**
     * Kept by clampOffset within -(itemCount-1)*pageWidth to 0; with a single item the only value
     * is 0.
     */
    private var scrollOffset = 0
    private var itemCount = 0
    private var adapter: RecyclerView.Adapter<*>? = null
    private var animator: ValueAnimator? = null
    private var recycler: RecyclerView.Recycler? = null
    private var state: RecyclerView.State? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Sum of dx since the last snapToPage; its sign picks the settle direction.
     */
    private var pendingScroll = 0
    private var dragStartTime = 0L
    private var settleTime = 0L
    /**
     * Holds the page asked for by scrollToPosition until the next first layout, then is
     * overwritten with the current page.
     */
    private var targetPosition = 0
    private var pageWidth = 0
    override fun isTouchPrevious(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        // True when the release point lies outside touchRect and left of half of x.
        return !touchRect.contains(upX, upY) && upX < x / 2
    }

    override fun preloadCount(): Int = 0

    override fun isTouchNext(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean {
        return !touchRect.contains(upX, upY) && upX > x / 2
    }

    /**
     * Only the horizontal axis reports scrolling, so RecyclerView passes horizontal touch drags to
     * scrollHorizontallyBy.
     */
    override fun canScrollHorizontally(): Boolean = true

    override fun canScrollVertically(): Boolean = false

    override fun firstVisiblePosition(): Int {
        // With itemCount 5, pageWidth 1000 and scrollOffset -2300, this is 5 - 2.7 = 2.3,
        // truncated to 2; first and last agree because one page is shown.
        return (itemCount - getPageOffset()).toInt()
    }

    override fun lastVisiblePosition(): Int {
        return (itemCount - getPageOffset()).toInt()
    }

    override fun scrollPrevious(height: Float) {

    }

    override fun findItemView(position: Int): View? {
        val childCount = childCount
        if (childCount == 0) return null

        val firstPos = (itemCount - getPageOffset()).toInt()

        // The child at this index is accepted only if its position matches; otherwise the base
        // lookup by position runs.
        val indexInChild = position - firstPos
        if (indexInChild in 0 until childCount) {
            val childAt = getChildAt(indexInChild)
            if (childAt != null && getPosition(childAt) == position) return childAt
        }
        return super.findViewByPosition(position)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun scrollNext(width: Float) {

    }

    private fun layoutItems(recycler: RecyclerView.Recycler) {
        // 获取页面偏移量
        if (getItemCount() == 0) return
        // Pixels of the current page already turned, from 0 until pageWidth; after clamping the
        // left operand is never negative. For -2300: (-2300 + 4000) % 1000 = 700.
        val offset = scrollOffset.let { it + (itemCount - 1) * pageWidth } % pageWidth
        var pageOffset = floor(getPageOffset()).toInt()
        // 预加载项
        val preloadList = mutableListOf<Int>()
        if (pageOffset == 0) {
            preloadList.add(0)
        } else {
            if (pageOffset > 1) {
                preloadList.add(0)
                preloadList.add(0)
            }
            if (pageOffset == 1) {
                preloadList.add(0)
            }
            // Below itemCount the current page is added shifted by offset - pageWidth, e.g. -300.
            // At itemCount (scrollOffset 0) nothing is shifted, and pageOffset drops by one so the
            // stack ends at position 0.
            if (pageOffset < itemCount) {
                preloadList.add(offset - pageWidth)
            } else {
                pageOffset = pageOffset - 1
            }
        }
        // Entry index maps to position itemCount-1-(startPos+index). For -2300 the list is [0, 0,
        // -300] with startPos 0, so positions 4, 3 and 2 are added, 2 last and shifted.
        val startPos = pageOffset - (preloadList.size - 1)
        // Children outside startPos..pageOffset in reversed order are recycled; the rest are
        // scrapped next so getViewForPosition can reuse them.
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child != null) {
                var pos = getPosition(child)
                pos = itemCount - 1 - pos
                if (pos > pageOffset || pos < startPos) {
                    removeAndRecycleView(child, recycler)
                }
            }
        }
        detachAndScrapAttachedViews(recycler)
        preloadList.forEachIndexed { index, translation ->
            var pos = startPos + index
            pos = itemCount - 1 - pos
            if (pos < getItemCount()) {
                val view = recycler.getViewForPosition(pos)
                // The shifted page is raised to draw over and shadow the flat pages; reused views
                // get their z reset.
                if (translation != 0) {
                    view.translationZ = 20f
                    view.elevation = 5f
                } else {
                    view.translationZ = 0f
                    view.elevation = 0f
                }
                addView(view)
                val lp = view.layoutParams as RecyclerView.LayoutParams
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        pageWidth - lp.leftMargin - lp.rightMargin,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        pageHeight - lp.topMargin - lp.bottomMargin,
                        View.MeasureSpec.EXACTLY
                    )
                )
                val top = paddingTop
                // left is the entry's translation without paddingLeft, so every page fills the
                // same pageWidth by pageHeight box.
                val left = translation
                layoutDecoratedWithMargins(
                    view, left, top,
                    left + pageWidth,
                    top + pageHeight
                )
            }
        }
    }

    private fun clampOffset(current: Int): Int {
        val max = 0
        val min = -(itemCount - 1) * pageWidth
        var c = current
        if (c >= max) c = max
        if (c < min) c = min
        return c
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        // Clearing the cached recycler and state marks the next onLayoutChildren as a first
        // layout, which applies targetPosition.
        removeAllViews()
        recycler = null
        state = null
        adapter = newAdapter
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        adapter = view.adapter
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.getItemCount() == 0 || state.isPreLayout) return
        // Skipped while animating, because the update listener is resizing children directly.
        if(animator != null && animator?.isRunning == true) return
        // Page width and height are taken once from the first real layout. Later size changes
        // keep those values.
        if (!sizeInitialized) {
            pageWidth = width - paddingLeft - paddingRight
            pageHeight = height - paddingTop - paddingBottom
            sizeInitialized = true
        }
        // Rebase scrollOffset on the last attached child's layout position and left edge before
        // clamping.
        val lastView = getChildAt(childCount - 1)
        if (lastView != null) {
            val bindingPosition = recyclerView?.getChildLayoutPosition(lastView)
            if (bindingPosition != null) {
                // Example: the last child at position 2 with left -300 gives -2300.
                scrollOffset = -bindingPosition * pageWidth + lastView.left
            }
        }
        this.itemCount = getItemCount()
        scrollOffset = clampOffset(scrollOffset)
        if (this.recycler == null || this.state == null) {
            // A targetPosition of 0 leaves the rebased offset alone.
            if (targetPosition != 0 && itemCount > targetPosition) {
                scrollOffset = -(targetPosition * pageWidth)
            }
        }
        getItemCount()
        // Records the current page, so a later first layout returns to it.
        targetPosition = (itemCount - getPageOffset()).toInt()
        layoutItems(recycler)
        // Cached for snapToPage, scrollToPosition and the animator, which run outside layout.
        this.recycler = recycler
        this.state = state
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                dragStartTime = System.currentTimeMillis()
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                settleTime = System.currentTimeMillis()
                // A remainder of 0 means the page is aligned, so snapToPage only rebases.
                val remainder = (scrollOffset + (itemCount - 1) * pageWidth) % pageWidth
                if (remainder == 0) {
                    snapToPage()
                } else {
                    // The first branch needs a drag of at least one whole second (integer seconds)
                    // and zero net dx. Otherwise, pendingScroll > 0 finishes the turn and anything
                    // else turns back. With remainder 700, finishing animates -700 to 0 and
                    // scrollOffset goes from -2300 to -3000; turning back animates 300 to 0,
                    // ending at -2000.
                    if ((settleTime - dragStartTime) / 1000 >= 1 && (abs(pendingScroll) <= 0)) {
                        if (pendingScroll > 0) {
                            animateScrollTo(pageWidth - remainder, 0, 300)
                        } else {
                            animateScrollTo(-remainder, 0, 300)
                        }
                    } else {
                        if (pendingScroll > 0) {
                            animateScrollTo(-remainder, 0, 300)
                        } else {
                            animateScrollTo(pageWidth - remainder, 0, 300)
                        }
                    }
                }
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Cancelling still calls onAnimationEnd, which applies the distance travelled and snaps,
        // resetting pendingScroll before this dx is added.
        if(animator != null && animator?.isRunning == true) animator?.cancel()
        pendingScroll += dx
        // Positive dx moves toward later pages: -2000 with dx 300 becomes -2300.
        scrollOffset = clampOffset(scrollOffset + -dx)
        layoutItems(recycler)
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollToPosition(position: Int) {
        // targetPosition is stored even when out of range. Only 0 until itemCount moves the
        // offset. The attached children are recycled so the relayout does not rebase the offset
        // back onto the page they show.
        targetPosition = position
        if (position <  0 || position >= itemCount) return
        else {
            scrollOffset = -(position * pageWidth)
            recycler?.let { removeAndRecycleAllViews(it) }
            requestLayout()
        }
    }

    fun snapToPage() {
        val remainder = scrollOffset % pageWidth
        // A child left at width 0 by the resize animation triggers a zero-length scroll, which
        // lays out again from the offset. This needs the cached recycler and state, or !! throws.
        when{
            pendingScroll > 0 -> {
                val width = getChildAt(childCount - 2)?.layoutParams?.width
                if(width != null && width == 0)  scrollHorizontallyBy(0,recycler!!,state!!)
            }
            else ->{
                val width = getChildAt(childCount - 1)?.layoutParams?.width
                if(width != null && width == 0 && pendingScroll < 0) scrollHorizontallyBy(0,recycler!!,state!!)
            }
        }
        // Same rebase as in onLayoutChildren; then the drag total is cleared.
        val lastView = getChildAt(childCount - 1)
        if (lastView != null) {
            val bindingPosition = recyclerView?.getChildLayoutPosition(lastView)
            if (bindingPosition != null) {
                scrollOffset = -bindingPosition * pageWidth + lastView.left
            }
        }
        pendingScroll = 0
    }

    private fun getPageOffset(): Float {
        // Runs from 1 on the last page to itemCount on the first; e.g. (-2300 + 5000) / 1000 =
        // 2.7.
        return 1.0f * scrollOffset.let { it + (itemCount * pageWidth) } / pageWidth
    }

    /**
     * Each frame resizes the first and last children's widths instead of moving them. scrollOffset
     * changes only at the end, by how far the value travelled from startOffset.
     */
    fun animateScrollTo(startOffset: Int, endOffset: Int, duration: Long) {
        if (animator != null && animator?.isRunning == true) {
            animator?.cancel()
        }
        val offsetRef = Ref.IntRef().also { it.element = startOffset }
        animator = ValueAnimator.ofFloat(startOffset.toFloat(),endOffset.toFloat()).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener{
                var firstChild: View? = null
                var lastChild: View? = null
                val value = it.animatedValue as Float
                // Instead of moving children, each frame resizes the first and last child.
                if (getPageOffset() <= 0)
                    firstChild = recycler?.getViewForPosition(0)?.also { addView(it) }
                else if (getPageOffset() > 1) {
                    firstChild = getChildAt(0)
                }
                if (getPageOffset() < itemCount - 1)
                    lastChild = getChildAt(childCount-1)
                else if (getPageOffset() > itemCount ) {
                    lastChild = recycler?.getViewForPosition(itemCount - 1)?.also { addView(it) }
                }
                // The two widths sum to pageWidth: value 300 with paddingStart 0 gives 300 and
                // 700.
                firstChild?.layoutParams?.width = value.roundToInt() - paddingStart
                lastChild?.layoutParams?.width = (paddingStart + pageWidth) - value.roundToInt()
                lastChild?.requestLayout()
                firstChild?.requestLayout()
                offsetRef.element = value.roundToInt()
            }
            addListener (object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    val animatedValue = (animation as ValueAnimator).animatedValue
                    // Adds startOffset minus the value reached, which is endOffset unless the
                    // animation was cancelled first.
                    scrollOffset += startOffset - (animatedValue as Float).roundToInt()
                    recycler?.let { layoutItems(it) }
                    snapToPage()
                }
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }
}
