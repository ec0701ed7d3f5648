package util

import android.graphics.Bitmap

/** Bitmap helpers of the reader's cover page. */
object ApiErrorParser {
    /** The bitmap scaled to width x height, filtered. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
