package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in [textColor] (link colour [highlightColor]), underlined if [underline]. */
abstract class ColorLinkSpan(
    private val textColor: Int,
    private val highlightColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.linkColor = highlightColor
        ds.isUnderlineText = underline
    }
}
