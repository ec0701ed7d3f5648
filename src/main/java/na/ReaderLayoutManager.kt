package na

import android.graphics.RectF
import android.view.View

/**
 * What the reader asks of its page layout managers (vertical scroll, horizontal pager, flip): which
 * pages are visible, whether a tap turns to the next or previous page, and turning it.
 */
interface ReaderLayoutManager {
    fun isTouchPrevious(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean
    fun isTouchNext(x: Float, y: Float, upX: Float, upY: Float, touchRect: RectF): Boolean
    fun preloadCount(): Int
    fun firstVisiblePosition(): Int
    fun lastVisiblePosition(): Int
    fun scrollPrevious(distance: Float)
    fun scrollNext(distance: Float)
    fun findItemView(position: Int): View?
    fun notifyDataChanged()
}
