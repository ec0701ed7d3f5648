/*
 * Supplies ViewPager2 pages for the discover channels by position. Position 0 is always the
 * ranking page and position 1 the home page, whatever those channels hold. Every later position
 * gets an ExclusiveFragment carrying that channel's id and name.
 */
package net.lorrefen.freenovel.app.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model2.DiscoverChannel
import net.lorrefen.freenovel.app.exclusive.ExclusiveFragment
import net.lorrefen.freenovel.app.home.HomeFragmentNew
import net.lorrefen.freenovel.app.ranking.RankingNewFragment

class DiscoverPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * A plain var, so a new list only shows after the adapter is notified of the change.
     */
    var channels: List<DiscoverChannel> = listOf()

    override fun getItemCount() = channels.size

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> RankingNewFragment()
            1 -> HomeFragmentNew()
            else -> {
                ExclusiveFragment().apply {
                    // These keys must match the ones ExclusiveFragment reads from its arguments.
                    arguments = bundleOf("channel_id" to channels[position].channelId, "channel_name" to channels[position].name)
                }
            }
        }
}
