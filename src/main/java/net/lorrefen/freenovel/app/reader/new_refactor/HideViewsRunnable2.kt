/*
 * Hides the reader's overlay controls by sliding the top bar up, the bottom bar down and the side
 * bar right, each by its own size, then marking the top bar, bottom bar and menu overlay GONE.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View

class HideViewsRunnable2(
    target: View,
    val fragment: ReaderFragmentNew,
) : Runnable {
    override fun run() {
        fragment.mBinding.topBar.translationY = -fragment.mBinding.topBar.height.toFloat()
        fragment.mBinding.bottomBar.translationY = fragment.mBinding.bottomBar.height.toFloat()
        fragment.mBinding.sideBar.translationX = fragment.mBinding.sideBar.width.toFloat()
        fragment.mBinding.topBar.visibility = View.GONE
        fragment.mBinding.bottomBar.visibility = View.GONE
        fragment.mBinding.menuOverlay.visibility = View.GONE
    }
}
