/*
 * Relays every ViewPager2 page callback unchanged to the navigator of a MagicIndicator, so the
 * indicator follows paging; while the indicator has no navigator, the ?. calls skip each callback.
 */
package net.lorrefen.freenovel.widgets

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 配合 ViewPager2 使用 MagicIndicator
 */

class MagicIndicatorPageListener(val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        indicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.navigator?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.navigator?.onPageScrollStateChanged(state)
    }

}
