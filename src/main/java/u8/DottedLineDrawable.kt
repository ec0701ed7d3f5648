/*
 * Draws with one stroked, dashed paint, public so callers can change it; alpha and colour filter
 * go to that paint.
 */
package u8

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A dotted horizontal line along the bottom of its bounds (marks a paragraph in the reader). */
class DottedLineDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
    }

    override fun draw(canvas: Canvas) {
        // Raising the line by half the stroke keeps it inside the bounds: bottom 100 gives y 99,
        // and the 2-pixel stroke covers 98 to 100.
        val y = bounds.bottom - paint.strokeWidth / 2
        canvas.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
