/*
 * Runnable that repaints a LimitChronometer once a second with the seconds left until its
 * targetTime, then reposts itself after 1000 ms. When nothing is left it clears the view's running
 * flag and calls the finish listener, or writes OVER if none is set. The text comes from
 * timePattern, from the default day-hour-minute-second pattern, or from a minutes-and-seconds path
 * chosen by timePatternIsMinAndSecond.
 */
package net.lorrefen.freenovel.widgets

import android.graphics.Color
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import session.UserSession
import com.google.android.play.core.appupdate.d_2
import java.util.Formatter
import kotlin.math.max

class LimitChronometerTicker(val chronometer: LimitChronometer) : Runnable {
    override fun run() {
        var seconds = chronometer.targetTime - SystemClock.elapsedRealtime() / 1000 - UserSession.timeOffsetSeconds()
        // Clamping turns an overdue target into zero, which takes the finish branch below.
        seconds = max(seconds, 0L)
        if (seconds > 0L) {
            val formatted = chronometer.timePattern?.let {
                if (chronometer.timePatternIsMinAndSecond) {
                    // Whole days and hours are stripped and not passed on, so the pattern gets
                    // only the minutes and seconds of what is left: 3725 s loses one hour, leaving
                    // mm 2 and ss 5.
                    var remainder = seconds
                    var mm = 0L
                    if (remainder >= 24 * 3600) {
                        val dd = (remainder / (24 * 3600)).toInt()
                        remainder -= dd * 24 * 3600
                    }
                    if (remainder >= 3600) {
                        val hh = (remainder / 3600).toInt()
                        remainder -= hh * 3600
                    }
                    if (remainder >= 60) {
                        mm = remainder / 60
                        remainder -= mm * 60
                    }
                    val ss = remainder
                    StringBuilder(11).apply {
                        Formatter(this).use { f ->
                            f.format(it, mm, ss)
                        }
                    }.toString()
                } else {
                    d_2.r(seconds, it)
                }
            } ?: d_2.r(seconds, "%1\$02dD%2\$02d:%3\$02d:%4\$02d")
            val ssb = SpannableStringBuilder(formatted)
            // The spans sit at fixed offsets 0-2, 3-5, 6-8 and 9-11, four two-character groups
            // split by single characters, so styled text must be at least 11 characters long or
            // setSpan throws.
            if (chronometer.styled) {
                ssb.setSpan(RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.setSpan(RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.setSpan(RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.setSpan(RoundedBackgroundSpan(0xFFEE465C.toInt(), Color.WHITE), 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            chronometer.text = ssb

            chronometer.postDelayed(this, 1000)
        } else {
            chronometer.running = false
            chronometer.onTimerFinishListener?.let { it() } ?: kotlin.run {
                chronometer.text = "OVER"
            }
        }
    }
}
