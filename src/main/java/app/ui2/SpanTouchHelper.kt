package app.ui2

import android.text.Layout
import android.view.View

/**
 * [SpanTouchHelper] helper class for [SpanTouchListener]
 */
class SpanTouchHelper(val view: View, layout: Layout?) {
    var pressedSpan: PressableSpan? = null
    var offsetX = 0f
    var offsetY = 0f
    // assigned on each touch event; the constructor argument is not kept
    var layout: Layout? = null

    /**
     * Only a span still marked pressed is released and redrawn. An unpressed one stays in
     * pressedSpan.
     */
    fun clearPressedSpan() {
        pressedSpan?.apply {
            if (isPressed) {
                isPressed = false
                pressedSpan = null
                view.invalidate()
            }
        }
    }

}
