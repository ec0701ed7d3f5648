// Stand-in for the parameters of HighlightPro (a guide-overlay library, not served): the view to point at,
// the tips view shown beside it, where the tips sit relative to it, and the margins.
package parameter

import android.view.View

class HighlightParameter {
    internal var highlightView: View? = null
    internal var tipsView: View? = null
    internal var constraints: List<Constraints> = emptyList()
    internal var marginOffset = MarginOffset()

    fun setHighlightView(view: View) = apply { highlightView = view }
    fun setTipsView(view: View) = apply { tipsView = view }
    fun setConstraints(list: List<Constraints>) = apply { constraints = list }
    fun setMarginOffset(offset: MarginOffset) = apply { marginOffset = offset }
}

/** Where the tips view sits: below the highlighted view, its end aligned with the view's end. */
enum class Constraints { BelowHighlight, AlignEndOfHighlight }

data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
