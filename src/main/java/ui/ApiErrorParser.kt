package ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** View helpers under the name the search screen uses. */
object ApiErrorParser {
    /** The deepest visible view under the window point (x, y) in [root], or null when none is. */
    @JvmStatic
    fun findViewAt(root: ViewGroup, x: Int, y: Int): View? {
        for (i in root.childCount - 1 downTo 0) {
            val child = root.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val rect = Rect()
            child.getGlobalVisibleRect(rect)
            if (rect.contains(x, y)) {
                return if (child is ViewGroup) findViewAt(child, x, y) ?: child else child
            }
        }
        return null
    }
}
