/*
 * Click handler that closes the activity hosting the book detail fragment, letting an exit
 * transition play first through ActivityCompat.finishAfterTransition, and then reports the click
 * to the Sensors Data auto-tracker.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BookDetailFinishClickListener implements View.OnClickListener {
    public final BookDetailFragment fragment;

    public BookDetailFinishClickListener(BookDetailFragment bookDetailFragment) {
        this.fragment = bookDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        BookDetailFragment bookDetailFragment = this.fragment;
        int defaultPosition = BookDetailFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
        // requireActivity throws IllegalStateException when the fragment is detached, and the
        // click is then not tracked.
        ActivityCompat.finishAfterTransition(bookDetailFragment.requireActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
