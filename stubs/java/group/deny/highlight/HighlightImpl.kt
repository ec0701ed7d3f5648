// Stand-in for HighlightPro's overlay (a guide-overlay library, not served): a layer over the activity that
// shows each parameter's tips view beside its highlighted view. Drawing the dimmed mask with a hole is not
// reproduced: the only caller turns the highlight off.
package group.deny.highlight

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import parameter.Constraints
import parameter.HighlightParameter

class HighlightImpl(private val fragment: Fragment) {
    /** A tap on the layer outside the tips dismisses it (SwitchClickListener type 0). */
    var dismissOnClick = true
    private var highlightEnabled = true
    private var interceptBack = false
    private val parameters = mutableListOf<() -> HighlightParameter>()
    private var onDismiss: (() -> Unit)? = null
    private var layer: FrameLayout? = null

    fun setEnableHighlight(enable: Boolean) = apply { highlightEnabled = enable }
    fun setInterceptBackPressed(intercept: Boolean) = apply { interceptBack = intercept }
    fun addHighlightParameter(block: () -> HighlightParameter) = apply { parameters.add(block) }
    fun setOnDismissListener(listener: () -> Unit) = apply { onDismiss = listener }

    fun show() {
        if (layer != null) return
        val root = fragment.requireActivity().window.decorView as ViewGroup
        val mask = FrameLayout(root.context)
        mask.setOnClickListener(SwitchClickListener(this, 0))
        if (interceptBack) {
            // Back closes the layer instead of reaching the activity.
            mask.isFocusableInTouchMode = true
            mask.setOnKeyListener { _, keyCode, event ->
                if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                true
            }
        }
        root.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layer = mask
        if (interceptBack) mask.requestFocus()
        val built = parameters.map { it() }
        built.forEach { parameter ->
            val tips = parameter.tipsView ?: return@forEach
            mask.addView(tips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The tips are placed once they are measured.
        mask.post { built.forEach { place(mask, it) } }
    }

    private fun place(mask: FrameLayout, parameter: HighlightParameter) {
        val anchor = parameter.highlightView ?: return
        val tips = parameter.tipsView ?: return
        val maskPos = IntArray(2).also { mask.getLocationInWindow(it) }
        val anchorPos = IntArray(2).also { anchor.getLocationInWindow(it) }
        val left = anchorPos[0] - maskPos[0]
        val top = anchorPos[1] - maskPos[1]
        val offset = parameter.marginOffset
        val params = tips.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = left + offset.start
        params.topMargin = top + offset.top
        if (Constraints.BelowHighlight in parameter.constraints) params.topMargin = top + anchor.height + offset.top
        if (Constraints.AlignEndOfHighlight in parameter.constraints) {
            params.leftMargin = left + anchor.width - tips.width - offset.end
        }
        tips.layoutParams = params
    }

    fun dismiss() {
        val mask = layer ?: return
        layer = null
        (mask.parent as? ViewGroup)?.removeView(mask)
        onDismiss?.invoke()
    }
}
