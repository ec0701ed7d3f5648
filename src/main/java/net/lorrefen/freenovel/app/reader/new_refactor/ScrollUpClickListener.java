/*
 * Smooth-scrolls the reader's chapter catalog to the entry just before the current chapter index,
 * then tracks the click.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ScrollUpClickListener implements View.OnClickListener {
    public final ReaderFragmentNew fragment;

    public ScrollUpClickListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // At index 0 there is no earlier entry, so nothing scrolls. At index 5 the list scrolls to
        // position 4, aligned to the top with a 0 px offset over 200 ms. The click is tracked
        // either way.
        if (this$0.getCurrentChapterIndex() > 0) {
            ViewBinding binding = this$0.getBinding();
            Intrinsics.checkNotNull(binding);
            ((ReaderActivityBinding) binding).readerCatalog.smoothScrollToPositionFromTop(this$0.getCurrentChapterIndex() - 1, 0, 200);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
