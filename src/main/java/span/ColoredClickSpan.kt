package span

import android.text.TextPaint
import android.view.View
import app.ui2.PressableSpan

/**
 * A clickable span drawn in textColor, with bgColor behind it while pressed. With stopPropagation
 * the tap that hit the span does not also reach the view's own click handling.
 */
abstract class ColoredClickSpan(
    private val textColor: Int,
    private val bgColor: Int,
    val stopPropagation: Boolean = false
) : PressableSpan() {

    abstract override fun onClick(widget: View)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.bgColor = if (isPressed) bgColor else 0
        ds.isUnderlineText = false
    }
}
