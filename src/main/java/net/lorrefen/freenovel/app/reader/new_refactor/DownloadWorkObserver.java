/*
 * Tracks a WorkManager download job for the reader. Each time the observed list of work infos
 * changes, the state of the first entry decides whether the fragment's downloading flag is set or
 * cleared.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

public final class DownloadWorkObserver implements Observer<List<? extends WorkInfo>> {
    public final ReaderFragmentNew fragment;

    public DownloadWorkObserver(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<? extends WorkInfo> list) {
        ReaderFragmentNew readerFragmentNew = this.fragment;
        // An empty list means no matching work exists, so the flag is cleared instead of keeping
        // its last value.
        if (list.isEmpty()) {
            readerFragmentNew.downloading = false;
        } else {
            WorkInfo workInfo = list.get(0);
            // Any other state, such as ENQUEUED or CANCELLED, leaves the flag unchanged.
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                readerFragmentNew.downloading = false;
            }
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                readerFragmentNew.downloading = false;
            }
            if (workInfo.getState() == WorkInfo.State.RUNNING) {
                workInfo.getProgress().getFloat("download_progress", 0.0F);
                readerFragmentNew.downloading = true;
            }
        }
    }
}
