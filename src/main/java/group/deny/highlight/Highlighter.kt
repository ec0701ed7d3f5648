/*
 * Thin facade that forwards each call to a single HighlightImpl created for the fragment, so
 * settings, parameters and the dismiss listener all land on the instance that show() and dismiss()
 * act on.
 */
package group.deny.highlight

import androidx.fragment.app.Fragment

class Highlighter(fragment: Fragment) {
    val impl = HighlightImpl(fragment)
    fun setEnableHighlight(enable: Boolean) { impl.enableHighlight = enable }
    fun setInterceptBackPressed(intercept: Boolean) { impl.interceptBackPressed = intercept }
    fun addHighlightParameter(block: () -> parameter.HighlightParameter) = impl.addHighlightParameter(block)
    fun setOnDismissListener(block: () -> Unit) = impl.setOnDismissListener(block)
    fun show() = impl.show()
    fun dismiss() = impl.dismiss()
}
