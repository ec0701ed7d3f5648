/*
 * Caps an ActionBaseDialog at 80% of the screen height: after each layout pass it compares the
 * content view's height with that cap and resizes the dialog once the content grows past it.
 */
package net.lorrefen.freenovel.view.actiondialog;

import android.view.ViewTreeObserver;

public final class DialogHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActionBaseDialog dialog;

    public DialogHeightListener(ActionBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        ActionBaseDialog dialog = this.dialog;
        int maxHeight = (int) (dialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.8d);
        if (dialog.contentView.getHeight() > maxHeight) {
            // dialogFlags remembers the last cap applied, so setDialogSize runs once per cap
            // value; e.g. a 2000px-tall screen gives a cap of 1600.
            if (dialog.dialogFlags != maxHeight) {
                dialog.dialogFlags = maxHeight;
                dialog.setDialogSize(0, maxHeight);
            }
        }
    }
}
