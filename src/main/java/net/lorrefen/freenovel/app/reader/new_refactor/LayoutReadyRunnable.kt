/*
 * Measures the page container once layout is done and passes the size into the fragment's page
 * layout and tap area, then subscribes. The size must be set before ensureSubscribe runs.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View

class LayoutReadyRunnable(
    target: View,
    val fragment: ReaderFragmentNew,
    val fullHeight: Boolean,
    val heightOffset: Int,
) : Runnable {

    override fun run() {
        // The runnable can still run after the fragment's view is gone, so the binding is only
        // read while the view exists.
        if (!fragment.isViewDestroyed()) {
            fragment.pageWidth = fragment.mBinding.pageContainer.measuredWidth.toFloat()
            // With fullHeight false, heightOffset is added, so a 1800 px container with offset
            // -120 gives a page height of 1680.
            fragment.pageHeight = if (fullHeight) fragment.mBinding.pageContainer.measuredHeight.toFloat() else fragment.mBinding.pageContainer.measuredHeight.toFloat() + heightOffset
            fragment.layout.viewWidth = fragment.pageWidth.toInt()
            fragment.layout.viewHeight = fragment.pageHeight.toInt()
            // The centre half of the page: 1080 x 1800 gives (270, 450, 810, 1350).
            fragment.touchRect.set(fragment.pageWidth / 4, fragment.pageHeight / 4, fragment.pageWidth * 3 / 4, fragment.pageHeight * 3 / 4)
            fragment.ensureSubscribe()
        }
    }
}
