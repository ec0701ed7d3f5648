/*
 * LinearLayout that moves its content below the status bar by adding the top system window inset
 * to its top padding.
 */
package group.deny.free.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var topInsetApplied = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Insets can be dispatched many times; the flag adds the inset only once, so the padding
        // does not grow on each pass.
        if (!topInsetApplied) {
            topInsetApplied = true
            setPadding(paddingLeft, paddingTop + insets.systemWindowInsetTop, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
