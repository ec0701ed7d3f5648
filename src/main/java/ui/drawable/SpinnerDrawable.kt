/*
 * Draws dotCount filled circles in a ring whose sizes pulse in a rolling wave, and animates itself
 * by posting itself as a Runnable. start records the time and posts run. run advances offset by
 * the elapsed time, reposts itself and invalidates. draw reads offset, dotRadius and the color
 * that state changes pick. stop unschedules the loop.
 */
package ui.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

public class SpinnerDrawable(private var colorStates: ColorStateList, private var dotCount: Int) :
    Drawable(), Animatable, Runnable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var running = false
    private var color = colorStates.defaultColor
    private val drawBounds = Rect()
    private var dotRadius = 1F
    private val frameIntervalMillis = 15
    private var lastFrameTime = 0L
    private var offset = 0F
    private var drawAlpha = 255

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(c: Canvas) {
        paint.color = color
        // The color's own alpha is scaled by the value from setAlpha, so 128 on an opaque color
        // draws at 128.
        paint.alpha = Color.alpha(color) * drawAlpha / 255
        // s is the angle between neighbouring dots and n the size step between them; for example,
        // 8 dots give 45 degrees.
        val s = 360F / dotCount
        val n = dotRadius / dotCount
        c.save()
        c.translate(bounds.width().toFloat() / 2, 0F) // change the pivot
        for (i in 0 until dotCount) {
            c.rotate(s, 0F, (bounds.height() / 2).toFloat()) // rotate around the center
            // The radius is dotRadius minus (offset + dotRadius - i*n) wrapped at dotRadius. With
            // dotRadius 10, 5 dots and offset 0, the radii are 10, 2, 4, 6 and 8.
            c.drawCircle(0F, dotRadius, dotRadius - (offset + dotRadius - i * n).absoluteValue % dotRadius, paint)
        }
        c.restore()
    }

    override fun isRunning() = running

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Uses the largest square that fits, anchored at the bounds' top-left.
        val s = min(bounds.width(), bounds.height())
        drawBounds.set(bounds.left, bounds.top, bounds.left + s, bounds.top + s)
        val n = drawBounds.width() / 2
        // sqrt(2 - 2cos(2π/dotCount)) is the chord between neighbouring points on a unit circle.
        // For 4 dots the chord is about 1.414, so a 100px square gives 50*1.414/3.414*0.7 ≈ 14.5.
        dotRadius = (n * sqrt(2 - 2 * cos(PI.times(2) / dotCount)) /
            (2 + sqrt(2 - 2 * cos(PI.times(2) / dotCount))) * 0.7).toFloat()
        invalidateSelf()
    }

    override fun onStateChange(state: IntArray): Boolean {
        // The current color is the fallback, so a state with no match changes nothing and returns
        // false.
        val newColor = colorStates.getColorForState(state, color)
        if (newColor != color) {
            color = newColor
            invalidateSelf()
            return true
        }
        return false
    }

    override fun run() {
        val newFrameTime = SystemClock.uptimeMillis()
        // offset grows by dotRadius/60 for every 15 ms elapsed and wraps at dotRadius; for
        // example, dotRadius 12 and a 30 ms gap add 0.4.
        offset = (dotRadius / 60 * (newFrameTime - lastFrameTime) / frameIntervalMillis + offset) % dotRadius
        lastFrameTime = newFrameTime

        // The next frame is posted on each run, so the loop continues until stop unschedules it.
        scheduleSelf(this, newFrameTime + frameIntervalMillis)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun start() {
        if (!running) {
            running = true
            lastFrameTime = SystemClock.uptimeMillis()
            // Uptime 0 is already past, so the first frame is due immediately.
            scheduleSelf(this, 0)
            invalidateSelf()
        }
    }

    override fun stop() {
        if (running) {
            running = false
            unscheduleSelf(this)
            invalidateSelf()
        }
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun isStateful() = true
}
