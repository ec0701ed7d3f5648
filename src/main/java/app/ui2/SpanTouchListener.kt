/*
 * Tracks presses on PressableSpan ranges inside a TextView and runs the span's click on release.
 * Each event first refreshes the shared SpanTouchHelper's layout and offsets, then maps the touch
 * point into layout coordinates. A point outside the layout, or beyond either end of its line,
 * clears any pressed span. The method returns true only when DOWN lands on a span or UP finds one
 * pressed, so every other event goes on to the TextView's own handling.
 */
package app.ui2

import android.annotation.SuppressLint
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Class to help handle pressing on text views with spans that need touch event
 */
class SpanTouchListener(private val spanHelper: SpanTouchHelper) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as TextView

        val layout = textView.layout ?: return false
        spanHelper.layout = layout
        spanHelper.offsetX = (textView.totalPaddingLeft + textView.scrollX).toFloat()
        spanHelper.offsetY = (textView.totalPaddingTop + textView.scrollY).toFloat()
        val spannable = spanHelper.layout!!.text as? Spanned ?: return false

        val action = event.action
        // Subtracting padding and scroll gives layout coordinates: a touch at x=50 with 16px of
        // left padding and no scroll becomes x=34.
        val x = (event.x - spanHelper.offsetX).toInt()
        val y = (event.y - spanHelper.offsetY).toInt()
        if (x < 0 || x >= spanHelper.layout!!.width || y < 0 || y >= spanHelper.layout!!.height) {
            spanHelper.clearPressedSpan()
            return false
        }
        val line = spanHelper.layout!!.getLineForVertical(y)
        if (x < spanHelper.layout!!.getLineLeft(line) || x > spanHelper.layout!!.getLineRight(line)) {
            spanHelper.clearPressedSpan()
            return false
        }

        // handle action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                spanHelper.pressedSpan?.apply {
                    onClick(spanHelper.view)
                    spanHelper.clearPressedSpan()
                } ?: return false
            }

            MotionEvent.ACTION_DOWN -> {
                val offset = spanHelper.layout!!.getOffsetForHorizontal(line, x.toFloat())
                // Only the first span found at the offset becomes pressed.
                val spans = spannable.getSpans(offset, offset, PressableSpan::class.java)
                if (spans.isNotEmpty()) {
                    val span = spans[0]
                    span.isPressed = true
                    spanHelper.pressedSpan = span
                    spanHelper.view.invalidate()
                } else {
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                spanHelper.clearPressedSpan()
                return false
            }

            else -> {
                return false
            }
        }
        return true
    }

}
