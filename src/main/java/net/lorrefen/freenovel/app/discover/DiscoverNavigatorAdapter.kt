/*
 * Builds the tab strip of a MagicIndicator common navigator for the discover screen, with one bold
 * text title per channel and a single rounded accent line under the selected tab. The tab count
 * and each title's text are read from discoverFragment.featureAdapter.channels at the moment the
 * navigator asks, so that list must already hold the channels whenever the navigator rebuilds. A
 * tap on a title is handed to DiscoverTabClickListener together with that tab's index.
 */
package net.lorrefen.freenovel.app.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.ui.DimenUtils
import com.richnovel.app.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lorrefen.freenovel.widgets.TextSizeTransitionPageTitleView

class DiscoverNavigatorAdapter(private val discoverFragment: DiscoverFragment) :
    CommonNavigatorAdapter() {
    /**
     * The count follows the channel list at each call, so an empty list shows no tabs at all.
     */
    override fun getCount(): Int = discoverFragment.featureAdapter.channels.size

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // With MODE_EXACTLY the line keeps the fixed lineWidth of 32dp instead of taking the
            // width of the title above it.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = DimenUtils.dipToPxFloat(8f)
            lineWidth = DimenUtils.dipToPxFloat(32f)
            roundRadius = DimenUtils.dipToPxFloat(2f)
            yOffset = DimenUtils.dipToPxFloat(-4f)
            // The two edges of the line use different interpolators, so during a swipe one edge
            // runs ahead of the other and the line stretches, then settles.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(4.0f)
            setColors(ContextCompat.getColor(context, R.color.colorAccent))
        }

    override fun getTitleView(
        context: Context,
        index: Int,
    ): IPagerTitleView =
        TextSizeTransitionPageTitleView(context).apply {
            text = discoverFragment.featureAdapter.channels[index].name
            // Only the first tab gets this id; DiscoverPagerAdapter always puts the ranking page
            // at position 0.
            if (index == 0) {
                setId(R.id.featured_title_ranking)
            }
            normalColor = Color.parseColor("#1B1B1B")
            selectedColor = Color.parseColor("#000000")
            // A title grows from 16 to 20 as it becomes selected, and textSize starts at the
            // unselected 16 so the first drawing matches.
            normalTextSize = 16f
            selectedTextSize = 20f
            textSize = 16f
            paint.isFakeBoldText = true
            setPadding(
                com.google.android.play.core.appupdate.d_2.u(12),
                0,
                com.google.android.play.core.appupdate.d_2.u(12),
                0,
            )
            // The listener receives the tab's index, not its text.
            setOnClickListener(DiscoverTabClickListener(discoverFragment, index))
        }
}
