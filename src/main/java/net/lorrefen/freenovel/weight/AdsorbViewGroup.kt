/*
 * Draggable FrameLayout that follows the finger inside its parent, edgeMargin (8dp) from every
 * side, and on release glides horizontally to the nearer side edge. onInterceptTouchEvent records
 * the down point and caches the parent's size; it takes over the gesture only once a move passes
 * the touch slop, so taps and scrolling children still get events. onTouchEvent moves the view
 * and, on ACTION_UP, starts the Scroller that computeScroll steps each frame by writing x.
 */
package net.lorrefen.freenovel.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import app.ui.DimenUtils

class AdsorbViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private val scroller: Scroller = Scroller(context, AccelerateDecelerateInterpolator())
    /**
     * Each frame the scroller yields the next x, and invalidate asks for another frame until
     * computeScrollOffset returns false.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            this.x = scroller.currX.toFloat()
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // Parent size is read once and cached, so later parent resizes are not seen.
                if (!boundsCaptured) {
                    val viewGroup = this.parent as ViewGroup
                    parentHeight = viewGroup.measuredHeight
                    parentWidth = viewGroup.measuredWidth
                    parentTop = viewGroup.top
                    boundsCaptured = true
                }

                // 这里一定要返回false，否则如果子元素是ListView或者RecyclerView在滚动时事件就得不到处理
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = ev.x - downX
                val deltaY = ev.y - downY
                // Either axis passing the slop steals the gesture; e.g. with a slop of 24px, a
                // 30px horizontal move returns true.
                Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop
            }
            MotionEvent.ACTION_UP -> false
            else -> false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // only drag when the touch started inside the parent's bounds
                if (downX >= 0 && downY >= 0 && downX <= parentWidth && downY <= parentHeight) {
                    var currentX = x
                    var currentY = y
                    // event.x is relative to this view, which moves with the finger, so the delta
                    // is movement since the last applied position; adding it to x keeps the grab
                    // point under the finger.
                    val deltaX = event.x - downX
                    val deltaY = event.y - downY
                    currentX += deltaX
                    currentY += deltaY
                    val maxX = parentWidth - width - edgeMargin
                    val maxY = parentHeight - height - edgeMargin
                    // Clamp to [edgeMargin, parent size - own size - edgeMargin]; e.g. parent
                    // width 1080, view 200 and margin 24 allow x from 24 to 856.
                    if (currentX < edgeMargin) {
                        currentX = edgeMargin
                    } else if (currentX > maxX) {
                        currentX = maxX
                    }
                    if (currentY < edgeMargin) {
                        currentY = edgeMargin
                    } else if (currentY > maxY) {
                        currentY = maxY
                    }
                    x = currentX
                    y = currentY
                }
            }
            MotionEvent.ACTION_UP -> {
                // Side is chosen by the view's centre: with parent 1080 and view 200, x 300 gives
                // centre 400 < 540, so it snaps left to the margin; x 500 gives 600 and snaps
                // right to 856.
                val endX = if (x + width / 2 < parentWidth / 2) {
                    edgeMargin
                } else {
                    parentWidth - width - edgeMargin
                }
                scroller.startScroll(x.toInt(), 0, (endX - x).toInt(), 0)
                postInvalidate()
            }
        }
        super.onTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here after the down event.
        return true
    }

    private var parentTop: Int = 0
    private var parentWidth: Int = 0
    private var parentHeight: Int = 0
    private var boundsCaptured: Boolean = false
    private var edgeMargin: Float = DimenUtils.dipToPxFloat(8f)
}
