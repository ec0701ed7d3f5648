/*
 * Prepares the current settings panel when an animation starts and settles it in place when the
 * animation ends.
 */
package net.lorrefen.freenovel.app.reader

import android.animation.Animator
import android.view.View

class SettingViewAnimatorListener(val settingView: ReaderSettingView) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Resetting to 0 at the end leaves the panel in its final place whatever value the
        // animator stopped at.
        settingView.currentPanel.setTranslationY(0f)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // The panel starts fully below its final position
        val panel = settingView.currentPanel
        // With the translation equal to the height, for example 400 px, the panel is drawn 400 px
        // below its final spot. If the panel has not been laid out yet, its height is 0 and it
        // starts in its final position.
        panel.setTranslationY(panel.height.toFloat())
        // Visibility is set after the offset, so the panel first appears already moved down.
        settingView.currentPanel.setVisibility(View.VISIBLE)
    }
}
