/*
 * Draws a short code as a row of fixed-size fields over an EditText whose own background and
 * cursor are hidden, so the EditText still holds and edits the text while onDraw paints one
 * character per field. The field count, spacing, line thickness and colours are read once from
 * styled attributes in init, and onMeasure sizes the view from them. onDraw picks the normal or
 * the highlight paint for each field and passes it to drawField, which is the one method
 * subclasses override to change the field's shape.
 */
package net.lorrefen.freenovel.app.settings.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.richnovel.app.R

/**
 * A code input drawn as a row of fields, one character each. The field after the last character
 * is drawn in the highlight colour.
 */
open class PinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    protected val noOfFields: Int
    private val distanceInBetween: Float
    /**
     * Fixed at 44dp and not a styled attribute; at density 2 each field is 88px square.
     */
    private val fieldSize = 44 * resources.displayMetrics.density
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        // When attributes are absent, the defaults are 4 fields, 12dp spacing, a 2dp line, a gray
        // field colour and a black highlight colour.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinField)
        noOfFields = a.getInt(R.styleable.PinField_noOfFields, 4)
        distanceInBetween = a.getDimension(R.styleable.PinField_distanceInBetween, 12 * resources.displayMetrics.density)
        fieldPaint.strokeWidth = a.getDimension(R.styleable.PinField_lineThickness, 2 * resources.displayMetrics.density)
        // The highlight takes the same stroke width, so the highlighted field changes colour but
        // not thickness.
        highlightPaint.strokeWidth = fieldPaint.strokeWidth
        fieldPaint.color = a.getColor(R.styleable.PinField_fieldColor, Color.GRAY)
        highlightPaint.color = a.getColor(R.styleable.PinField_highlightColor, Color.BLACK)
        a.recycle()
        // Colour and size are copied once here; a later setTextColor does not reach textPaint, so
        // setTextPaintColor is how to recolour the characters.
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        // Caps the text at one character per field; assigning the array replaces any filters set
        // before.
        filters = arrayOf(InputFilter.LengthFilter(noOfFields))
        isCursorVisible = false
        background = null
    }

    fun setHighlightPaintColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    fun setTextPaintColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with defaults: 4 × 88 + 3 × 24 = 424px plus padding. resolveSize lets an
        // exact or smaller parent size win, and onDraw still uses fixed field sizes, so a narrower
        // view clips fields rather than shrinking them.
        val width = noOfFields * fieldSize + (noOfFields - 1) * distanceInBetween + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize((fieldSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString().orEmpty()
        val top = paddingTop.toFloat()
        for (i in 0 until noOfFields) {
            val left = paddingLeft + i * (fieldSize + distanceInBetween)
            val rect = RectF(left, top, left + fieldSize, top + fieldSize)
            // The highlighted field is the one at index text length: the first field when the text
            // is empty, and no field at all once every field is filled.
            drawField(canvas, rect, if (i == content.length) highlightPaint else fieldPaint)
            if (i < content.length) {
                // The ascent is negative, so subtracting half of ascent plus descent moves the
                // baseline until the glyph is centred vertically in the field.
                val y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(content[i].toString(), rect.centerX(), y, textPaint)
            }
        }
    }

    /**
     * The default shape is only the field's bottom edge, an underline.
     */
    protected open fun drawField(canvas: Canvas, rect: RectF, paint: Paint) {
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
    }
}
