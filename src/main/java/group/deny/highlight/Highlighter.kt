package group.deny.highlight

import androidx.fragment.app.Fragment

/**
 * Holds one HighlightImpl built for the given fragment.
 */
class Highlighter(fragment: Fragment) {
    val impl = HighlightImpl(fragment)

    fun setEnableHighlight(enable: Boolean) = apply { impl.setEnableHighlight(enable) }
    fun setInterceptBackPressed(intercept: Boolean) = apply { impl.setInterceptBackPressed(intercept) }
    fun addHighlightParameter(block: () -> parameter.HighlightParameter) = apply { impl.addHighlightParameter(block) }
    fun setOnDismissListener(listener: () -> Unit) = apply { impl.setOnDismissListener(listener) }
    fun show() = impl.show()
    fun dismiss() = impl.dismiss()
}
