/*
 * Opens a tapped event's url through ActionPopupTracker with the "event_center" source, unless the
 * event has status 2.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import action.ActionPopupTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.model2.ActAll

class ActivityItemClickListener(private val fragment: ActivityCenterFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the fragment's adapter rather than from the adapter argument, and
        // is cast to ActAll.
        val item = fragment.mAdapter.data[position] as ActAll
        // Expired events (status 2) are not opened
        if (item.eventStatus != 2) {
            if (!ActionPopupTracker().open(fragment.requireContext(), item.url, "event_center")) {
                com.airbnb.epoxy.n0_2.u()
            }
        }
    }
}
