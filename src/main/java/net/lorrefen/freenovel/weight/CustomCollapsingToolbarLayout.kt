package net.lorrefen.freenovel.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout

class CustomCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    /**
     * Reads the last insets from a private field named "A" by reflection. Returns 0 when the field
     * holds no WindowInsetsCompat. If the field does not exist, the field of type WindowInsetsCompat
     * is used instead, and 0 is returned when there is none.
     */
    private fun getTopSystemInset(): Int {
        val lastInsetsField = try {
            CollapsingToolbarLayout::class.java.getDeclaredField("A")
        } catch (e: NoSuchFieldException) {
            CollapsingToolbarLayout::class.java.declaredFields.firstOrNull { it.type == WindowInsetsCompat::class.java }
        } ?: return 0
        lastInsetsField.isAccessible = true
        val lastInsets = lastInsetsField.get(this)
        return (lastInsets as? WindowInsetsCompat)?.systemWindowInsetTop ?: 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (ViewCompat.getFitsSystemWindows(this)) {
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val topSysInset = getTopSystemInset()
            // Only applies when the height is unconstrained and a top inset exists.
            if (heightMode == View.MeasureSpec.UNSPECIFIED && topSysInset > 0) {

                // re-measure with the status bar inset taken off the measured height
                val newMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight - topSysInset, View.MeasureSpec.EXACTLY)
                var hasChildFitSysWindows = false
                (0 until childCount).map { getChildAt(it) }.forEach {
                    hasChildFitSysWindows = hasChildFitSysWindows or ViewCompat.getFitsSystemWindows(it)
                }

                // Re-measures only if some child also fits system windows. For example, 300
                // measured with a 60 inset becomes exactly 240.
                if (hasChildFitSysWindows) {
                    super.onMeasure(widthMeasureSpec, newMeasureSpec)
                }
            }
        }
    }
}
