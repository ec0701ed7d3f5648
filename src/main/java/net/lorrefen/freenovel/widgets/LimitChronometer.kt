/*
 * Shows a countdown toward a moment given in wall-clock seconds, re-anchored to the
 * elapsed-realtime clock so that wall-clock changes do not shift it. setElapseTime stores the
 * target, and start or attachment posts LimitChronometerTicker, which reads these fields every
 * second and redraws the text. Detaching clears running and removes the pending ticker.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import session.UserSession

class LimitChronometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    private val ticker = LimitChronometerTicker(this)
    internal var running = false
    internal var styled = false
    internal var onTimerFinishListener: (() -> Unit)? = null
    var timePattern: String? = null
    internal var timePatternIsMinAndSecond = false
    internal var targetTime = 0L


    @Synchronized
    fun start() {
        // Nothing is posted while targetTime is still zero, and running keeps a second ticker from
        // being posted while one is already looping.
        if (targetTime != 0L && !running) {
            running = true
            post(ticker)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (targetTime != 0L && !running) {
            running = true
            post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        removeCallbacks(ticker)
    }

    fun setStyled(styled: Boolean) {
        this.styled = styled
        requestLayout()
        invalidate()
    }

    fun setOnTimerFinishListener(action: (() -> Unit)?) {
        this.onTimerFinishListener = null
        this.onTimerFinishListener = action
    }

    fun setTimePatterIsMinAndSecond(isMinAndSecond: Boolean) {
        timePatternIsMinAndSecond = isMinAndSecond
    }

    /**
     * Converts epoch seconds to elapsed-realtime seconds: with time 90 s past the current wall
     * clock and elapsedRealtime at 5000 s, targetTime is 5090 plus the offset, which the ticker
     * subtracts again.
     */
    fun setElapseTime(time: Long) {
        val nowRealTime = SystemClock.elapsedRealtime() / 1000
        val times = time - System.currentTimeMillis() / 1000 + nowRealTime
        targetTime = times + UserSession.timeOffsetSeconds()
    }
}
