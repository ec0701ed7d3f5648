package group.deny.highlight

import androidx.fragment.app.Fragment

/**
 * Holds one HighlightImpl built for the given fragment.
 */
class Highlighter(fragment: Fragment) {
    val impl = HighlightImpl(fragment)
<<<<<<< HEAD

    fun setEnableHighlight(enable: Boolean) = apply { impl.setEnableHighlight(enable) }
    fun setInterceptBackPressed(intercept: Boolean) = apply { impl.setInterceptBackPressed(intercept) }
    fun addHighlightParameter(block: () -> parameter.HighlightParameter) = apply { impl.addHighlightParameter(block) }
    fun setOnDismissListener(listener: () -> Unit) = apply { impl.setOnDismissListener(listener) }
=======
    fun setEnableHighlight(enable: Boolean) { impl.enableHighlight = enable }
    fun setInterceptBackPressed(intercept: Boolean) { impl.interceptBackPressed = intercept }
    fun addHighlightParameter(block: () -> parameter.HighlightParameter) = impl.addHighlightParameter(block)
    fun setOnDismissListener(block: () -> Unit) = impl.setOnDismissListener(block)
>>>>>>> int
    fun show() = impl.show()
    fun dismiss() = impl.dismiss()
}
