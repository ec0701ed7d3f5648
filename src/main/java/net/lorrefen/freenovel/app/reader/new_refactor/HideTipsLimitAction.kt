/*
 * Hides the read-reward tips-limit view, then has the fragment refresh its read-reward views.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View

class HideTipsLimitAction(private val fragment: ReaderFragmentNew) : () -> Unit {
    override fun invoke() {
        fragment.mBinding.readReward.tipsLimit.visibility = View.GONE
        fragment.updateReadRewardViews()
    }
}
