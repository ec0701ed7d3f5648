/*
 * A countdown text view driven by ReadRewardLimitTicker, which lowers remainingTime by one on
 * every run instead of reading a clock. setTiming only stores the count. Start or attachment posts
 * the ticker when the count is positive, and stop or detachment removes it, so time spent detached
 * is not counted down.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReadRewardLimitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    private val ticker = ReadRewardLimitTicker(this)
    internal var running = false
    internal var styled = false
    internal var onTimerFinishListener: (() -> Unit)? = null

    /**
     * Seconds still to show; the ticker writes it on every run, so reading it mid-countdown gives
     * the current value.
     */
    var remainingTime: Long = 0
    var timePattern: String? = null

    @Synchronized
    fun start() {
        if (remainingTime > 0 && !running) {
            running = true
            post(ticker)
        }
    }

    /**
     * Clears the flag and removes a ticker already posted, so it does not run again.
     */
    fun stop() {
        if (running) {
            running = false
            removeCallbacks(ticker)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (remainingTime > 0 && !running) {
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

    }

    fun setTiming(time: Long) {
        remainingTime = time
    }

}
