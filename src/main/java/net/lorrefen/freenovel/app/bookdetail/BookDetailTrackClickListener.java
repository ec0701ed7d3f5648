/*
 * Shared click listener that only reports the click to the Sensors Data auto-tracker. It holds no
 * state, so its single static instance can serve any number of views.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BookDetailTrackClickListener implements View.OnClickListener {
    public static final BookDetailTrackClickListener instance = new BookDetailTrackClickListener();

    @Override
    public final void onClick(View view) {
        int defaultPosition = BookDetailFragment.defaultPosition;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
