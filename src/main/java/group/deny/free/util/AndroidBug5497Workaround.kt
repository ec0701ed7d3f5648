/*
 * Resizes an activity's root content view to the window's visible frame, so a shown soft keyboard
 * shrinks the layout instead of covering input fields. The constructor takes the first child of
 * android.R.id.content and registers a global-layout listener. On each layout pass the listener
 * reads the visible display frame and acts only when its bottom has changed.
 */
package group.deny.free.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround constructor(activity: Activity) {

    /**
     * Android软键盘挡住输入框问题的解决方案
     */
    private val contentView: View?

    private var treeObserver: ViewTreeObserver? = null

    /**
     * Starts at 0, so the first layout pass applies the visible height unless the frame bottom is
     * 0.
     */
    private var lastVisibleBottom: Int = 0

    private val visibleFrame = Rect()

    private val contentParent: ViewGroup?

    private val contentLayoutParams: FrameLayout.LayoutParams

    /**
     * The height is set to the frame's bottom edge, not its height; a frame from top 63 to bottom
     * 1200 gives the view a height of 1200.
     */
    private val layoutListener = {
        contentParent?.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleFrameBottom = visibleFrame.bottom
        if (visibleFrameBottom != lastVisibleBottom) {
            // 获取当前可见height
            contentLayoutParams.height = visibleFrameBottom
            contentView?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrameBottom)
            // 请求重新布局
            contentView?.requestLayout()
            lastVisibleBottom = visibleFrameBottom
        }
    }

    init {
        contentParent = activity.findViewById<View?>(android.R.id.content) as ViewGroup
        contentView = contentParent.getChildAt(0)
        // Construction throws ClassCastException unless the content child carries
        // FrameLayout.LayoutParams.
        contentLayoutParams = contentView!!.layoutParams as FrameLayout.LayoutParams
        treeObserver = contentView.viewTreeObserver
        treeObserver?.addOnGlobalLayoutListener { layoutListener() }
    }

}
