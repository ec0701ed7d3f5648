/*
 * LinearLayout that keeps its content above the navigation bar by setting its bottom padding to
 * the inflated bottom padding plus the bottom system window inset.
 */
package group.deny.free.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsNavigationLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var bottomPaddingBase = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Captured once after inflation so each inset pass recomputes from it instead of stacking;
        // a base of 8 with an inset of 48 gives 56 every time.
        bottomPaddingBase = paddingBottom
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPaddingBase + insets.systemWindowInsetBottom)
        return super.onApplyWindowInsets(insets)
    }
}
