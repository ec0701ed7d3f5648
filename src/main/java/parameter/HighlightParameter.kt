package parameter

import android.view.View

/** Where the tips view is placed relative to the highlighted view. */
enum class Constraints { BelowHighlight, AlignEndOfHighlight }

/** Extra distance, in pixels, added on each side of the tips view. */
data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

/** One highlighted view and the tips view shown next to it. */
class HighlightParameter {
    var highlight: View? = null
        private set
    var tips: View? = null
        private set
    var constraintList: List<Constraints> = emptyList()
        private set
    var offset: MarginOffset = MarginOffset()
        private set

    fun setHighlightView(view: View) { highlight = view }
    fun setTipsView(view: View) { tips = view }
    fun setConstraints(constraints: List<Constraints>) { constraintList = constraints }
    fun setMarginOffset(marginOffset: MarginOffset) { offset = marginOffset }
}
