package util

import android.content.res.Resources

/** dp to whole pixels on the system display metrics, rounded. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
