/*
 * Forwards the reward dialog's close results to claimReward for the given reward, with type 1 when
 * the reward page closed and 0 for the other page.
 */
package net.lorrefen.freenovel.app.rewards

import app.model2.Reward
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog

class RewardDialogListener(
    private val fragment: RewardsFragment,
    private val reward: Reward,
) : ReceiveAwardTimesDialog.ResultListener {
    override fun onRewardPageClosed(pageId: String?) {
        fragment.rewardsViewModel.claimReward(pageId, reward, 1)
    }

    override fun onOtherPageClosed(pageId: String?) {
        fragment.rewardsViewModel.claimReward(pageId, reward, 0)
    }
}
