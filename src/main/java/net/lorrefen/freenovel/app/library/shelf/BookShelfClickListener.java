/*
 * A single shared click listener that only reports the clicked view to the Sensors Data auto-track
 * helper, with no other behavior.
 */
package net.lorrefen.freenovel.app.library.shelf;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BookShelfClickListener implements View.OnClickListener {

    public static final BookShelfClickListener instance = new BookShelfClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
