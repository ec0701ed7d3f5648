/*
 * Handles a button press in the reader's exit dialog. Unless the fragment is marked confirmed, it
 * finishes the host activity; the press is tracked either way.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ReaderExitDialogListener implements DialogInterface.OnClickListener {

    public final ReaderFragmentNew fragment;

    public ReaderExitDialogListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragmentNew fragment = this.fragment;
        int flag = ReaderFragmentNew.readerFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!fragment.confirmed) {
            // Every button takes the same path, because which is only passed to tracking.
            // requireActivity throws IllegalStateException if the fragment is detached.
            fragment.requireActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
