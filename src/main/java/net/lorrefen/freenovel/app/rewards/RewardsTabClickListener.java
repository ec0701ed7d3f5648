/*
 * Click handler for one tab of the rewards pager, bound to that tab's position. It switches the
 * pager to the page unless the position is 1 and no user is logged in; then it calls requestLogin
 * with an EnableSwipeAction for the fragment instead. Every click is reported to the analytics
 * tracker afterwards.
 */
package net.lorrefen.freenovel.app.rewards;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import session.UserSession;
import app.binding.RewardsPagerBinding;

public final class RewardsTabClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;
    public final int position;

    public RewardsTabClickListener(int i, RewardsFragment rewardsFragment) {
        this.position = i;
        this.fragment = rewardsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        RewardsFragment fragment = this.fragment;
        // The second tab is only reachable once the user is logged in
        if (position == 1 && !UserSession.isLoggedIn()) {
            fragment.requestLogin(new EnableSwipeAction(fragment));
        } else {
            fragment.getBinding().rewardsPager.setCurrentItem(position);
        }
        // Runs on both branches, so a click that was redirected to login is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
