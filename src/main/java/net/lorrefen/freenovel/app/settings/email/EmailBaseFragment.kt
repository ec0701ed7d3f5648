/*
 * Base class for the email flow screens, giving four full-screen-width horizontal slides of 400 ms
 * each. Each slide method starts an ObjectAnimator that animates translationX and alpha and stores
 * it in the matching field. The animator's listener clears that field on end or cancel, so a
 * non-null field means a slide is still running, and onDestroyView cancels any that are. Slide-ins
 * make the target visible when they start. Slide-outs hide the view when they end and put its
 * translation and alpha back to rest, so the same view can be slid in again later.
 */
package net.lorrefen.freenovel.app.settings.email

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import net.lorrefen.freenovel.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read once, on first use, from the attached context, and cached in pixels. It must not be
     * touched before the fragment is attached.
     */
    val mScreenWidth: Float by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    var slideInLeftAnimator: ObjectAnimator? = null
    var slideInRightAnimator: ObjectAnimator? = null
    var slideOutLeftAnimator: ObjectAnimator? = null
    var slideOutRightAnimator: ObjectAnimator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // On Android, cancel also delivers onAnimationEnd, so a slide-out that is cut short here
        // still hides and resets its view.
        slideInLeftAnimator?.takeIf { it.isRunning }?.cancel()
        slideInRightAnimator?.takeIf { it.isRunning }?.cancel()
        slideOutRightAnimator?.takeIf { it.isRunning }?.cancel()
        slideOutLeftAnimator?.takeIf { it.isRunning }?.cancel()
    }

    fun slideInFromLeft(target: View) {
        // The view moves from one full width off-screen to its place and fades from half to full
        // opacity. For a 1080 px screen it starts at translationX −1080.
        val x = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        )
        x.duration = 400
        x.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The view is moved to the off-screen start before it is made visible, so a hidden
                // view only appears once it is out of sight.
                target.translationX = -mScreenWidth
                target.isVisible = true
            }

            override fun onAnimationEnd(animator: Animator) {
                slideInLeftAnimator = null
            }

            override fun onAnimationCancel(animator: Animator) {
                slideInLeftAnimator = null
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        x.start()
        // The field is assigned after start(), and the listener clears it again on end or cancel.
        slideInLeftAnimator = x
    }

    fun slideInFromRight(target: View) {
        val x = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        )
        x.duration = 400
        x.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                target.translationX = mScreenWidth
                target.isVisible = true
            }

            override fun onAnimationEnd(animator: Animator) {
                slideInRightAnimator = null
            }

            override fun onAnimationCancel(animator: Animator) {
                slideInRightAnimator = null
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        x.start()
        slideInRightAnimator = x
    }

    fun slideOutToLeft(view: View) {
        // The view ends one full width to the left while fading to 0.2 opacity.
        val x = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        )
        x.duration = 400
        x.addListener(FadeOutAnimatorListener(view, this))
        x.start()
        slideOutLeftAnimator = x
    }

    fun slideOutToRight(view: View) {
        // This matches the left slide-out but fades only to 0.4.
        val x = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        )
        x.duration = 400
        x.addListener(DimAnimatorListener(view, this))
        x.start()
        slideOutRightAnimator = x
    }

    /**
     * Ending the slide hides the view, then resets translation to 0 and alpha to 1 so a later
     * slide-in starts clean, and clears the fragment's left slide-out field. On cancel it only
     * clears the field, because the reset still comes through onAnimationEnd.
     */
    class FadeOutAnimatorListener(val view: View, val fragment: EmailBaseFragment<*>) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            view.isVisible = false
            view.translationX = 0f
            view.alpha = 1f
            fragment.slideOutLeftAnimator = null
        }

        override fun onAnimationCancel(animator: Animator) {
            fragment.slideOutLeftAnimator = null
        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }

    /**
     * This mirrors FadeOutAnimatorListener for the right slide-out, hiding and resetting the view
     * and clearing slideOutRightAnimator.
     */
    class DimAnimatorListener(val view: View, val fragment: EmailBaseFragment<*>) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            view.isVisible = false
            view.translationX = 0f
            view.alpha = 1f
            fragment.slideOutRightAnimator = null
        }

        override fun onAnimationCancel(animator: Animator) {
            fragment.slideOutRightAnimator = null
        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }
}
