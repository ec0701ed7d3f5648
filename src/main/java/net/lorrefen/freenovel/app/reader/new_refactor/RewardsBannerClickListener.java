/*
 * Opens RewardsActivity from the reader fragment when the banner is clicked, then records the
 * click for analytics.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.rewards.RewardsActivity;

public final class RewardsBannerClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;

    public RewardsBannerClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached; in that
        // case nothing starts and the click is not tracked.
        this$0.startActivity(new Intent(this$0.requireContext(), RewardsActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
