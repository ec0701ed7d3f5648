/*
 * A pager title that grows while selected, scaling about its bottom centre and optionally faking
 * bold text. The scale is 1 + sqrt(selectedTextSize - normalTextSize) / normalTextSize, so sizes
 * 12 and 16 give 1 + 2/12, about 1.17. onEnter and onLeave move linearly between 1 and that value,
 * keeping the pivot last set by onSelected or onDeselected.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 带选中时放大效果的指示器标题
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {

    var normalTextSize = 12f
    var selectedTextSize = 12f
    var stressIfSelected = false

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        scaleX = 1f
        scaleY = 1f
        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = false
            invalidate()
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        // A selectedTextSize below normalTextSize makes the square root NaN; equal sizes, the
        // default, give a scale of exactly 1.
        scaleX = Math.sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() / normalTextSize + 1f
        scaleY = scaleX

        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = true
            invalidate()
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        scaleX = (1 - leavePercent) * (Math.sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() / normalTextSize) + 1
        scaleY = scaleX
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        scaleX = Math.sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() / normalTextSize * enterPercent + 1
        scaleY = scaleX
    }
}
