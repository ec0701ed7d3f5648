/*
 * Draws a one-line status text with the time as HH:mm and a battery percentage, in a 12sp grey
 * font. The time is formatted afresh on every measure and draw, so the text changes only when
 * something invalidates the view. setBattery invalidates the view itself.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The reader's status line: the clock and the battery level. The reader sets the level from the
 * battery broadcast and redraws the view on each time tick.
 */
class ReaderHeadTimeBatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        color = 0xff999999.toInt()
    }
    /**
     * Stays 0 until setBattery is first called, so the text reads 0% before then.
     */
    private var battery = 0

    fun setBattery(level: Int) {
        battery = level
        invalidate()
    }

    private fun text() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()) + "  " + battery + "%"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        // The height is the paint's ascent-to-descent span plus padding, so it does not depend on
        // the text.
        setMeasuredDimension(
            resolveSize(paint.measureText(text()).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((fm.descent - fm.ascent).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The ascent is negative, so subtracting it puts the glyph tops at paddingTop.
        canvas.drawText(text(), paddingLeft.toFloat(), paddingTop - paint.fontMetrics.ascent, paint)
    }
}
