package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View

class HideViewsRunnable2(
    target: View,
    val fragment: ReaderFragmentNew,
) : Runnable {
    override fun run() {
        // Each bar is moved out by its own size, which is 0 before it has been laid out.
        fragment.binding.topBar.translationY = -fragment.binding.topBar.height.toFloat()
        fragment.binding.bottomBar.translationY = fragment.binding.bottomBar.height.toFloat()
        fragment.binding.sideBar.translationX = fragment.binding.sideBar.width.toFloat()
        fragment.binding.topBar.visibility = View.GONE
        fragment.binding.bottomBar.visibility = View.GONE
        fragment.binding.menuOverlay.visibility = View.GONE
    }
}
