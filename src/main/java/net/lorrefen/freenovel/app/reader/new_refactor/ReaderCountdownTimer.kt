/*
 * One-minute timer that ticks every second. Once 15 seconds or fewer remain, it cancels the
 * fragment's countDownTimer and starts the reward countdown view for 15 seconds; on finish it
 * refreshes the reward views.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.os.CountDownTimer
import android.view.View
import com.richnovel.app.R

class ReaderCountdownTimer(private val fragment: ReaderFragmentNew) : CountDownTimer(((1 * 60) * 1000).toLong(), 1000.toLong()) {
    override fun onFinish() {
        fragment.updateReadRewardViews()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 15999 ms left counts as 15 seconds.
        val second = millisUntilFinished / 1000
        if (second <= 15.toLong()) {
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer?.cancel()
            }
            fragment.mBinding.readReward.countdownView.setTiming(15L)
            fragment.mBinding.readReward.countdownView.setTimePattern(fragment.getString(R.string.read_reward_time_pattern))
            fragment.mBinding.readReward.tipsLimit.setVisibility(View.VISIBLE)
            fragment.mBinding.readReward.countdownView.start()
        }
    }
}
