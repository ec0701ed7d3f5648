package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View

class LayoutReadyRunnable(
    target: View,
    val fragment: ReaderFragmentNew,
    val fullHeight: Boolean,
    val heightOffset: Int,
) : Runnable {

    override fun run() {
        // This runs after layout, when the view may already be destroyed.
        if (!fragment.viewDestroyed) {
            fragment.pageWidth = fragment.binding.pageContainer.measuredWidth.toFloat()
            fragment.pageHeight = if (fullHeight) fragment.binding.pageContainer.measuredHeight.toFloat() else fragment.binding.pageContainer.measuredHeight.toFloat() + heightOffset
            fragment.readerLayout.viewWidth = fragment.pageWidth
            fragment.readerLayout.viewHeight = fragment.pageHeight
            // The centre quarter-area: a 1080x1920 page gives (270, 480, 810, 1440).
            fragment.centerTapRect.set(fragment.pageWidth / 4, fragment.pageHeight / 4, fragment.pageWidth * 3 / 4, fragment.pageHeight * 3 / 4)
            fragment.ensureSubscribe()
        }
    }
}
