/*
 * Supplies the rewards pages: with one tab there is only a MissionFragment; with more, position 0
 * is a web page and every other position is a MissionFragment. The count follows the tabs list as
 * it stands.
 */
package net.lorrefen.freenovel.app.rewards

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment
import net.lorrefen.freenovel.app.web.ExternalWebFragment

class RewardsPagerAdapter(
    fragment: Fragment,
    private val tabs: List<String>,
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int) =
        if (tabs.size == 1) MissionFragment() else if (position == 0) ExternalWebFragment.newInstance(
            "https://h5.app.example/v1/h5/activity/earnCashHome.html",
            false,
        ) else MissionFragment()

    override fun getItemCount() = tabs.size
}
