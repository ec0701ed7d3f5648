package com.google.android.play.core.appupdate

import android.content.Context
import android.text.format.DateUtils

/**
 * The time of a comment or proofread (Unix seconds) as a span relative to now, e.g. "5 minutes ago".
 */
object DurationFormatter {
    @JvmStatic
    fun formatTime(context: Context, seconds: Int): CharSequence =
        DateUtils.getRelativeTimeSpanString(seconds * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
