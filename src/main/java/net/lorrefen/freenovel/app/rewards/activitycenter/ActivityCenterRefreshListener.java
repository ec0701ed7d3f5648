/*
 * Pull-to-refresh handler for the activity center. Each swipe calls the view model's search again
 * with an empty string, so the reload goes through the search path.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActivityCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ActivityCenterFragment fragment;

    public ActivityCenterRefreshListener(ActivityCenterFragment activityCenterFragment) {
        this.fragment = activityCenterFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.getViewModel().search("");
    }
}
