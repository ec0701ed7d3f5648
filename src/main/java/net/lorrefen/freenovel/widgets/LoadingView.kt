/*
 * Shows a spinning indicator by installing a SpinnerDrawable as its background. The drawable is
 * tinted from the first attribute of the LoadingView styleable, or from text_color_on_accent when
 * that attribute is absent. The animation starts at construction and is started or stopped as the
 * view's visibility changes.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import net.lorrefen.freenovel.R.styleable
import ui.drawable.SpinnerDrawable

class LoadingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : View(context, attr, 0) {
    lateinit var loadingDrawable: SpinnerDrawable

    init {
        val a = context.obtainStyledAttributes(attr, styleable.LoadingView)
        val color = a.getColor(
            0,
            ContextCompat.getColor(context, R.color.text_color_on_accent)
        )
        a.recycle()
        val drawableColor = ColorStateList.valueOf(color)
        loadingDrawable = SpinnerDrawable(drawableColor, 10)
        background = loadingDrawable
        loadingDrawable.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only an exact VISIBLE restarts the spinner, while both INVISIBLE and GONE stop it; the
        // isRunning checks keep repeated calls from restarting it.
        if (visibility == View.VISIBLE) {
            if (!loadingDrawable.isRunning) {
                loadingDrawable.start()
            }
        } else {
            if (loadingDrawable.isRunning) {
                loadingDrawable.stop()
            }
        }
    }
}
