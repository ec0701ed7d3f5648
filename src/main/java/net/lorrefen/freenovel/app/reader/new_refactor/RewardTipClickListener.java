/*
 * Handles a tap on the limited-time reward tip. It cancels the fragment's countdown timer if there
 * is one, stops the tip's timer view, hides the tip, then calls showAdOrReward and tracks the
 * click.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.os.CountDownTimer;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RewardTipClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;

    public RewardTipClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CountDownTimer countDownTimer = this$0.getCountDownTimer();
        // The timer is cancelled only when present; a null timer is skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ViewBinding binding = this$0.getBinding();
        Intrinsics.checkNotNull(binding);
        ((ReaderActivityBinding) binding).readReward.tipsLimitTime.stop();
        ViewBinding binding2 = this$0.getBinding();
        Intrinsics.checkNotNull(binding2);
        View view2 = ((ReaderActivityBinding) binding2).readReward.tipsLimit;
        Intrinsics.checkNotNullExpressionValue(view2, "mBinding.readReward.tipsLimit");
        view2.setVisibility(View.GONE);
        // Runs after the timer is cancelled and the tip is hidden, so the countdown is no longer
        // running when the reward flow starts.
        this$0.showAdOrReward();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
