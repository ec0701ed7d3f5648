/*
 * Runnable that counts a ReadRewardLimitTextView down by one second per run, writes the formatted
 * count and reposts itself after 1000 ms. At zero or below it clears running and invokes the
 * finish listener, leaving the last shown text in place.
 */
package net.lorrefen.freenovel.widgets

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.google.android.play.core.appupdate.d_2

class ReadRewardLimitTicker(val view: ReadRewardLimitTextView) : Runnable {

    override fun run() {
        // The decrement comes before the check, so a count of 5 shows 4 on the first run and the
        // listener fires on the fifth run, about four seconds after start.
        view.remainingTime = view.remainingTime - 1
        if (view.remainingTime > 0) {
            // With running cleared, the count still drops by one but nothing is drawn or reposted,
            // which ends the loop.
            if (view.running) {
                val formatted = view.timePattern?.let {
                    d_2.r(view.remainingTime, it)
                } ?: d_2.r(view.remainingTime, "%1\$02dD%2\$02d:%3\$02d:%4\$02d")
                val ssb = SpannableStringBuilder(formatted)
                if (view.styled) {
                    ssb.setSpan(
                        RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE),
                        0,
                        2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE),
                        3,
                        5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE),
                        6,
                        8,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    ssb.setSpan(
                        RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE),
                        9,
                        11,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                view.text = ssb

                view.postDelayed(this, 1000)
            }
        } else {
            view.running = false
            view.onTimerFinishListener?.invoke()
        }
    }
}
