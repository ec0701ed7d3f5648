package app.ui2

import android.text.style.ClickableSpan

/**
 * A clickable span that [SpanTouchListener] marks pressed between ACTION_DOWN and ACTION_UP.
 */
abstract class PressableSpan : ClickableSpan() {
    var isPressed = false
}
