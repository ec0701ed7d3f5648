/*
 * Handles the positive click on a reader confirmation dialog. It marks the fragment as confirmed,
 * asks the view model to publish a reload state, shows the loading view and records the click for
 * analytics.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.widgets.DefaultStateHelper;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragmentNew fragment;

    public ConfirmDialogClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // ExitOnCancelListener reads this flag and returns without finishing the activity when it
        // is true, so it is set before anything else.
        this$0.confirmed = true;
        this$0.getReaderViewModel().publishReloadState(true);
        DefaultStateHelper defaultStateHelper = this$0.mStateHelper;
        if (defaultStateHelper != null) {
            defaultStateHelper.showLoading();
        } else {
            // mStateHelper is a late-initialised property, so this branch throws and the click is
            // then never tracked.
            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
            throw null;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
