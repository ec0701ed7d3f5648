/*
 * Callbacks the reader view raises for touches, page selection, scrolling, page turns and menu
 * toggling, plus two state queries it asks.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent

interface ReaderEventHandler {
    fun onTouch(area: String, position: Int, motionEvent: MotionEvent)
    fun onPageSelected(position: Int)
    fun onScrollChanged(position: Int, slideOffset: Int, readableHeight: Int)
    fun onPageTurnStart()
    fun onMenuToggle()
    fun onDismiss()
    fun isScrolling(): Boolean
    fun canFlipPage(): Boolean
}
