/*
 * Turns swipe input back on for the rewards pager and moves it to page 1.
 */
package net.lorrefen.freenovel.app.rewards

class EnableSwipeAction(private val fragment: RewardsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.rewardsPager.isUserInputEnabled = true
        fragment.binding!!.rewardsPager.setCurrentItem(1)
    }
}
