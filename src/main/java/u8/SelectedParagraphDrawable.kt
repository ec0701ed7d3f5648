/*
 * Draws its bounds with one fill paint, public so callers can recolour it; opacity is always
 * reported as translucent.
 */
package u8

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Fills its bounds with a translucent highlight (the selected paragraph in the reader). */
class SelectedParagraphDrawable : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33005AF2 }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    /**
     * This replaces the colour's own alpha, so setAlpha(255) makes the highlight opaque.
     */
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
