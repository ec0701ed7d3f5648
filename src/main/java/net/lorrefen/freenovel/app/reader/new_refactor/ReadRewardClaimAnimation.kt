/*
 * Switches the read-reward area into its claim state. The login, limit-time and coin views are
 * hidden, the claim button is shown and pulsed endlessly, and a new ReaderCountdownTimer is
 * started and stored on the fragment. The animator and its detach listener are kept in fields so
 * each call first tears down the previous pair.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class ReadRewardClaimAnimation(private val fragment: ReaderFragmentNew) : () -> Unit {
    private var claimAnimator: ObjectAnimator? = null
    private var detachListener: View.OnAttachStateChangeListener? = null

    override fun invoke() {
        // Cancels the previous pulse and unregisters its listener, so repeated calls never stack
        // animators or listeners on the same view.
        claimAnimator?.cancel()
        detachListener?.let {
            fragment.mBinding.readReward.readRewardClaim.removeOnAttachStateChangeListener(it)
        }
        fragment.mBinding.readReward.readRewardLogin.visibility = View.GONE
        fragment.mBinding.readReward.limitTime.visibility = View.GONE
        fragment.mBinding.readReward.readRewardCoin.visibility = View.GONE
        fragment.mBinding.readReward.readRewardClaim.visibility = View.VISIBLE
        // Pulse the claim button indefinitely
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            fragment.mBinding.readReward.readRewardClaim,
            PropertyValuesHolder.ofFloat(
                View.SCALE_X,
                1.0f,
                1.1f,
                1.0f,
                1.0f
            ),
            PropertyValuesHolder.ofFloat(
                View.SCALE_Y,
                1.0f,
                1.1f,
                1.0f,
                1.0f
            )
        )
        // Four keyframes over 1000 ms give three segments of about 333 ms each: scale up to 1.1,
        // back to 1.0, then hold before repeating.
        animator.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }.start()
        claimAnimator = animator
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Detaching the view removes this listener and stops the infinite animation, so it
            // does not keep running against an off-screen view.
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                animator.cancel()
            }
        }
        detachListener = listener
        fragment.mBinding.readReward.readRewardClaim.addOnAttachStateChangeListener(listener)
        fragment.countDownTimer = ReaderCountdownTimer(fragment).apply {
            start()
        }
    }
}
