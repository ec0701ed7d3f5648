/*
 * Draws each PinField field as a rounded-rectangle outline instead of an underline; the size,
 * spacing, colours and highlight all still come from PinField. The corner radius is read from the
 * view's own styleable and defaults to 4dp.
 */
package net.lorrefen.freenovel.app.settings.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.richnovel.app.R

/** A PinField whose fields are rounded squares. */
class SquarePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PinField(context, attrs) {

    private val cornerRadius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquarePinField)
        cornerRadius = a.getDimension(R.styleable.SquarePinField_cornerRadius, 4 * resources.displayMetrics.density)
        a.recycle()
    }

    /**
     * drawField runs only while drawing, after this class's init has set cornerRadius.
     */
    override fun drawField(canvas: Canvas, rect: RectF, paint: Paint) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
