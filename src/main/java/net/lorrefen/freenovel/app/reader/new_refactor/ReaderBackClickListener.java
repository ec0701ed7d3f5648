/*
 * Handles a click on the reader's back control by asking the fragment's host activity to run its
 * back-press handling, then reports the click to Sensors auto-tracking.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ReaderBackClickListener implements View.OnClickListener {

    public final ReaderFragmentNew fragment;

    public ReaderBackClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        ReaderFragmentNew fragment = this.fragment;
        int flag = ReaderFragmentNew.readerFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity returns null while the fragment is detached; the back press is then skipped,
        // but the click is still tracked below.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
