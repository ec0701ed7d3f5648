/*
 * Keeps the page indicator dots in step with the ViewPager2: on each page selection every child of
 * the activity's indicator container gets either the selected or the default drawable.
 */
package app.preview

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity

class PreviewIndicatorListener(private val activity: PreviewActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val n = activity.indicatorContainer.childCount
        if (n == 0) {
            return
        }
        for (i in 0 until n) {
            // Each child must be an ImageView; for position 1 of three dots, dot 1 gets
            // selectedDot while dots 0 and 2 get defaultDot.
            val dot = activity.indicatorContainer.getChildAt(i) as ImageView
            val drawable: GradientDrawable = if (i == position) {
                activity.selectedDot
            } else {
                activity.defaultDot
            }
            dot.setImageDrawable(drawable)
        }
    }
}
