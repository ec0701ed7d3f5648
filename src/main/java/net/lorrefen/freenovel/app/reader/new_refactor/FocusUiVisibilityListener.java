/*
 * Re-applies system UI visibility flags when the watched view regains focus, and leaves them alone
 * while the reader's top panel is shown.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FocusUiVisibilityListener implements View.OnFocusChangeListener {
    public final ReaderFragmentNew fragment;

    public FocusUiVisibilityListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Losing focus does nothing; only a focus gain can change the flags.
        if (hasFocus) {
            ViewBinding binding = this$0.getBinding();
            Intrinsics.checkNotNull(binding);
            // The flags are ORed onto the view's current value, so flags that are already set stay
            // set. While the top panel is visible, the bars are left as they are.
            if (((ReaderActivityBinding) binding).topPanel.isShown()) {
                return;
            }
            // Hide the system bars again while the menu panel is closed.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | 514 | 5892);
        }
    }
}
