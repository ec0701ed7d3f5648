/*
 * Makes the reader's top and bottom panels VISIBLE, undoing what HideViewsRunnable does.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShowViewsRunnable implements Runnable {
    public final ReaderFragmentNew fragment;

    public ShowViewsRunnable(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void run() {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // checkNotNull throws if the binding is null, so this must run only while the fragment's
        // view binding exists. Each panel is reached through a fresh getBinding call.
        ViewBinding binding = this$0.getBinding();
        Intrinsics.checkNotNull(binding);
        ((ReaderActivityBinding) binding).topPanel.setVisibility(View.VISIBLE);
        ViewBinding binding2 = this$0.getBinding();
        Intrinsics.checkNotNull(binding2);
        ((ReaderActivityBinding) binding2).readerBottomPanel.setVisibility(View.VISIBLE);
    }
}
