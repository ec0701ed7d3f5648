/*
 * Scrolling-view behavior that also sets the child's bottom padding to how far the AppBarLayout
 * can still collapse, then lays the child out again when that value changes.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollHeightBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val abl = dependency as AppBarLayout

        super.onDependentViewChanged(parent, child, dependency)

        // E.g. a range of 300 at top -100 gives 200; fully collapsed (top -300) gives 0.
        val finalTop = abl.totalScrollRange + abl.top
        val isToChangeHeight = (finalTop != child.paddingBottom)
        if (isToChangeHeight) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, finalTop)
            child.requestLayout()
        }

        // Reports a change only when the padding was updated.
        return isToChangeHeight
    }
}
