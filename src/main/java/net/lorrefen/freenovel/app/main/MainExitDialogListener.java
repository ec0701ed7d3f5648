/*
 * Button handler for the main activity's dialog. Button index 1 finishes the activity, and every
 * click, whatever its index, is then passed to the Sensors Data dialog tracker.
 */
package net.lorrefen.freenovel.app.main;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (index == 1) {
            activity.finish();
        }

        // This runs after finish(), so the click that closes the activity is still tracked.
        SensorsDataAutoTrackHelper.trackDialog(dialog, index);
    }

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
