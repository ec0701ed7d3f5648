/*
 * Finishes the host activity when a dialog is cancelled, unless the fragment's confirmed flag, set
 * by ConfirmDialogClickListener, is true. A cancel that follows a confirmation therefore leaves
 * the activity open.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    public final ReaderFragmentNew fragment;

    public ExitOnCancelListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.confirmed) {
            return;
        }
        this$0.requireActivity().finish();
    }
}
