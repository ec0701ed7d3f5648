/*
 * Launches RewardsActivity with an explicit intent built from the fragment's context, then tracks
 * the click. It does the same as RewardsBannerClickListener.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.rewards.RewardsActivity;

public final class RewardsEntryClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;

    public RewardsEntryClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws if the fragment is detached, so then neither the activity start
        // nor the tracking happens.
        this$0.startActivity(new Intent(this$0.requireContext(), RewardsActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
