/*
 * Builds the tab strip for RewardsFragment from its tabTitles: one bold title view per entry, a
 * cash icon on the first tab when there are several, and an accent-colored line under the selected
 * tab.
 */
package net.lorrefen.freenovel.app.rewards

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lorrefen.freenovel.widgets.TextSizeTransitionPageTitleView
import app.ui.DimenUtils

class RewardsTabAdapter(private val fragment: RewardsFragment) : CommonNavigatorAdapter() {
    /**
     * Read live from the fragment's list, so the count changes if tabTitles is refilled.
     */
    override fun getCount(): Int {
        return fragment.tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth of 32dp rather than at the title's
        // width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = DimenUtils.dipToPxFloat(3f)
        indicator.lineWidth = DimenUtils.dipToPxFloat(32f)
        indicator.roundRadius = DimenUtils.dipToPxFloat(2f)
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(4f)
        indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent))

        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val textView = TextSizeTransitionPageTitleView(context)
        textView.text = fragment.tabTitles[index]
        if (fragment.tabTitles.size > 1 && index == 0) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_reward_cash)
            // set 图标大小
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // setCompoundDrawables uses the drawable's own bounds, so the setBounds call above is
            // what gives the icon a size; a null drawable just leaves no icon.
            textView.setCompoundDrawables(drawable, null, null, null)
        }

        textView.normalTextSize = 16f
        textView.selectedTextSize = 18f
        // Starts at normalTextSize, so an unselected title shows at 16 before any selection
        // change.
        textView.setTextSize(16f)
        textView.paint.isFakeBoldText = true

        textView.setPadding(DimenUtils.dipToPx(12), 0, DimenUtils.dipToPx(12), 0)
        textView.setNormalColor(Color.parseColor("#333333"))
        textView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent))
        textView.gravity = Gravity.CENTER

        // Each title gets its own listener carrying its index.
        textView.setOnClickListener(RewardsTabClickListener(index, fragment))
        return textView
    }
}
