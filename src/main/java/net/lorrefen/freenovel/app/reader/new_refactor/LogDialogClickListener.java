/*
 * Resumes reading from a saved ReadLog. On the dialog click it shows the fragment's loading state,
 * asks the view model to fetch the logged chapter at the logged position, then tracks the click.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.model2.ReadLog;

public final class LogDialogClickListener implements DialogInterface.OnClickListener {
    public final ReaderFragmentNew fragment;
    /**
     * Captured when the listener is built; its chapter id and position are read only when the
     * button is clicked.
     */
    public final ReadLog log;

    public LogDialogClickListener(ReaderFragmentNew readerFragmentNew, ReadLog readLog) {
        this.fragment = readerFragmentNew;
        this.log = readLog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReaderFragmentNew this$0 = this.fragment;
        ReadLog log = this.log;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(log, "$log");
        this$0.setLoadingVisible(true);
        ReaderViewModel viewModel = this$0.getReaderViewModel();
        int chapterId = log.getChapterId();
        int position = log.getPosition();
        viewModel.fetchChapter(chapterId, position, false, false);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
