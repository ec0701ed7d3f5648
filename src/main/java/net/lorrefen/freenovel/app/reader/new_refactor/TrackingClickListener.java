/*
 * A stateless singleton click listener, shared as INSTANCE, that only records the clicked view
 * with the analytics auto-track helper.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TrackingClickListener implements View.OnClickListener {
    public static final TrackingClickListener INSTANCE = new TrackingClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
