/*
 * Dims the activity's content view with an overlay and places each parameter's tips view next to
 * its highlight anchor. Positions come from window coordinates, made relative to the content root.
 * show adds the overlay and, when interceptBackPressed is set, a back-press callback bound to the
 * fragment's lifecycle. dismiss removes both and calls the dismiss listener. isShowing is true
 * while the overlay is attached.
 */
package group.deny.highlight

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import parameter.Constraints
import parameter.HighlightParameter

/** Shows the tips views of its parameters over the fragment's activity until dismissed. */
class HighlightImpl(private val fragment: Fragment) {
    var enableHighlight = true
    var interceptBackPressed = false
    var dismissOnClick = true
    /**
     * Each parameter is a factory run inside show, so anchors are measured where they are at that
     * moment.
     */
    private val parameters = mutableListOf<() -> HighlightParameter>()
    private var onDismiss: (() -> Unit)? = null
    private var overlay: FrameLayout? = null
    private var backCallback: OnBackPressedCallback? = null

    fun addHighlightParameter(block: () -> HighlightParameter) { parameters.add(block) }
    fun setOnDismissListener(block: () -> Unit) { onDismiss = block }

    fun show() {
        val activity = fragment.requireActivity()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val layer = FrameLayout(activity)
        layer.setBackgroundColor(if (enableHighlight) Color.parseColor("#80000000") else Color.TRANSPARENT)
        layer.setOnClickListener(SwitchClickListener(this, 0))
        // Subtracting the root's window offset turns anchor positions into margins inside the
        // overlay. For example, an anchor at window y 300 with the root at y 80 gives a top of
        // 220.
        val rootPos = IntArray(2).also { root.getLocationInWindow(it) }
        parameters.forEach { block ->
            val p = block()
            val tips = p.tips ?: return@forEach
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            p.highlight?.let { anchor ->
                val pos = IntArray(2).also { anchor.getLocationInWindow(it) }
                val left = pos[0] - rootPos[0]
                val top = pos[1] - rootPos[1]
                // BelowHighlight puts the tips under the anchor's bottom edge; otherwise the tips
                // lines up with the anchor's top. The offset is added in both cases.
                lp.topMargin = (if (Constraints.BelowHighlight in p.constraintList) top + anchor.height else top) + p.offset.top
                if (Constraints.AlignEndOfHighlight in p.constraintList) {
                    lp.gravity = android.view.Gravity.END
                    // The right margin is the gap from the anchor's right edge to the root's right
                    // edge. For example, a root width of 1080 and an anchor with left 700 and
                    // width 200 give 180, plus the end offset.
                    lp.rightMargin = root.width - (left + anchor.width) + p.offset.end
                } else {
                    lp.leftMargin = left + p.offset.start
                }
            }
            (tips.parent as? ViewGroup)?.removeView(tips)
            // The tips view is detached from any earlier parent first, because addView throws for
            // a view that already has a parent.
            layer.addView(tips, lp)
        }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = layer
        if (interceptBackPressed) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = dismiss()
            }.also { activity.onBackPressedDispatcher.addCallback(fragment, it) }
        }
    }

    fun dismiss() {
        // Returns early when nothing is showing, so repeated calls fire the dismiss listener only
        // once.
        val layer = overlay ?: return
        overlay = null
        backCallback?.remove()
        backCallback = null
        (layer.parent as? ViewGroup)?.removeView(layer)
        onDismiss?.invoke()
    }

    fun isShowing(): Boolean = overlay != null
}
