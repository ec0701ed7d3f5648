/*
 * Hides the reader's top and bottom panels by setting both to GONE. It is the counterpart of
 * ShowViewsRunnable, which makes the same two views VISIBLE.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HideViewsRunnable implements Runnable {
    public final ReaderFragmentNew fragment;

    public HideViewsRunnable(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // checkNotNull throws if the fragment's binding is null, so this must run while the
        // fragment's view exists.
        ViewBinding binding = this$0.getBinding();
        Intrinsics.checkNotNull(binding);
        ((ReaderActivityBinding) binding).topPanel.setVisibility(View.GONE);
        ViewBinding binding2 = this$0.getBinding();
        Intrinsics.checkNotNull(binding2);
        ((ReaderActivityBinding) binding2).readerBottomPanel.setVisibility(View.GONE);
    }
}
