/*
 * Draws a row of stars filled up to rating and, when editable, turns touches into a new rating.
 * The init block reads sizes, colours and flags from the StarView styled attributes once.
 * onMeasure sizes the row from them, and onDraw paints each star in bgPaint and then the lit share
 * of it in starPaint. Touches go through the rating setter, which clamps and redraws, and the
 * listener hears only real changes.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.richnovel.app.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of stars showing a rating. When isChange is set, a tap or drag sets the rating to the
 * touched star (whole stars, or half stars when half is set) and tells the listener.
 */
class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val starCount: Int
    private val starSize: Float
    private val starMarge: Float
    private val changeable: Boolean
    private val halfStep: Boolean
    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: ((Float) -> Unit)? = null

    /**
     * Clamped to 0..starCount, so 7 on a five-star view is stored as 5, and every set redraws.
     */
    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, starCount.toFloat())
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StarView)
        val density = resources.displayMetrics.density
        starCount = a.getInt(R.styleable.StarView_starCount, 5)
        starSize = a.getDimension(R.styleable.StarView_starSize, 24 * density)
        starMarge = a.getDimension(R.styleable.StarView_starMarge, 4 * density)
        changeable = a.getBoolean(R.styleable.StarView_isChange, true)
        halfStep = a.getBoolean(R.styleable.StarView_half, false)
        starPaint.color = a.getColor(R.styleable.StarView_starColor, Color.rgb(0xFF, 0xB4, 0x00))
        bgPaint.color = a.getColor(R.styleable.StarView_bgColor, Color.LTGRAY)
        starPaint.style = Paint.Style.values()[a.getInt(R.styleable.StarView_starStyle, 0)]
        // Set after starCount is read, because the setter clamps against it.
        rating = a.getFloat(R.styleable.StarView_rating, 0f)
        a.recycle()
    }

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Stars plus the gaps between them: five 24dp stars with 4dp gaps give 5*24 + 4*4 = 136dp
        // before padding.
        val width = starCount * starSize + (starCount - 1) * starMarge + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize((starSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until starCount) {
            val left = paddingLeft + i * (starSize + starMarge)
            val path = starPath(left, paddingTop.toFloat())
            canvas.drawPath(path, bgPaint)
            // Share of star i that is lit. Rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // (left half clipped) and 0 for star 4.
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                // Save and restore keep this clip from reaching the next star.
                canvas.save()
                canvas.clipRect(left, 0f, left + starSize * fill, height.toFloat())
                canvas.drawPath(path, starPaint)
                canvas.restore()
            }
        }
    }

    private fun starPath(left: Float, top: Float): Path {
        val cx = left + starSize / 2
        val cy = top + starSize / 2
        val outer = starSize / 2
        val inner = outer * 0.4f
        val path = Path()
        // Ten points alternate outer and inner radius every 36°, starting straight up at -90°.
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) outer else inner
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!changeable) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            // Touch x in star-plus-gap units: x=30 with 24px stars and 4px gaps is 1.07. That
            // rounds up to 2 stars, or to 1.5 with half steps.
            val position = (event.x - paddingLeft) / (starSize + starMarge)
            val step = if (halfStep) Math.ceil(position * 2.0).toFloat() / 2 else Math.ceil(position.toDouble()).toFloat()
            val newRating = step.coerceIn(0f, starCount.toFloat())
            if (newRating != rating) {
                rating = newRating
                listener?.invoke(rating)
            }
        }
        // Consuming DOWN lets the view keep getting the MOVE events of a drag.
        return true
    }
}
