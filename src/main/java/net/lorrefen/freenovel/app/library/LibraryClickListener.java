/*
 * A single shared click listener whose only effect is reporting the clicked view to the Sensors
 * Data auto-track helper. It performs no other action.
 */
package net.lorrefen.freenovel.app.library;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class LibraryClickListener implements View.OnClickListener {

    public static final LibraryClickListener instance = new LibraryClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
