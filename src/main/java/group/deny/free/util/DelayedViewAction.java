/*
 * Runnable that performs one of three deferred UI actions on the object it holds, chosen by type.
 * It restores system bars on a view, reveals a reward dialog's claim text, or hides and detaches a
 * notifier view.
 */
package group.deny.free.util;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import app.binding.RewardDialogBinding;
import net.lorrefen.freenovel.BaseDialogFragment;
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog;
import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView;

public final class DelayedViewAction implements Runnable {
    /**
     * Holds a View, a ReceiveAwardTimesDialog or a NotifierView depending on type; a mismatch
     * fails with ClassCastException.
     */
    public final Object lifecycle;
    public final int type;

    public DelayedViewAction(Object obj, int type) {
        this.type = type;
        this.lifecycle = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                View view = (View) this.lifecycle;
                // Sets bits 0x500 and clears 4 and 2; applied after setImmersiveMode's 0x1706,
                // this leaves 0x1700.
                view.setSystemUiVisibility(~2 & (~4 & (view.getSystemUiVisibility() | 0x500)));
                return;
            case 1:
                BaseDialogFragment receiveAwardTimesDialog = (ReceiveAwardTimesDialog) this.lifecycle;
                ReceiveAwardTimesDialog.Factory companion = ReceiveAwardTimesDialog.Factory;
                Intrinsics.checkNotNullParameter(receiveAwardTimesDialog, "this$0");
                ViewBinding binding = receiveAwardTimesDialog.getBinding();
                Intrinsics.checkNotNull(binding);
                View claimView = ((RewardDialogBinding) binding).claimText;
                Intrinsics.checkNotNullExpressionValue(claimView, "mBinding.claim");
                claimView.setVisibility(View.VISIBLE);
                return;
            // Any type other than 0 or 1 treats the target as a NotifierView.
            default:
                NotifierView notifierView = (NotifierView) this.lifecycle;
                int defaultStyle = NotifierView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(notifierView, "this$0");
                notifierView.animate().cancel();
                notifierView.setVisibility(View.GONE);
                // Removal is posted so it runs in a later message-loop turn, and the null parent
                // check skips a view that is already detached.
                notifierView.post(() -> { if (notifierView.getParent() != null) ((ViewGroup) notifierView.getParent()).removeView(notifierView); });
                return;
        }
    }
}
