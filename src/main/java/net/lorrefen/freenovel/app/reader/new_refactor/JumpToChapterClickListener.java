/*
 * Scrolls the chapter catalog list to the chapter currently being read, flags the fragment so the
 * catalog is kept on that chapter, then tracks the click.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class JumpToChapterClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;

    public JumpToChapterClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Without a current chapter nothing is selected, but the click is still tracked below. The
        // guard keeps getCurrentChapter from being called when there is no chapter.
        if (this$0.getReaderViewModel().hasCurrentChapter()) {
            int findChapterPosition = this$0.findChapterPosition(this$0.getReaderViewModel().getCurrentChapter().getId());
            ViewBinding binding = this$0.getBinding();
            Intrinsics.checkNotNull(binding);
            ((ReaderActivityBinding) binding).readerCatalog.setSelection(findChapterPosition);
            this$0.setScrollCatalogToCurrent(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
