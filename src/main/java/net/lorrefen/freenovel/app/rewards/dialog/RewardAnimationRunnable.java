/*
 * Runnable that starts one of two deferred view animations, chosen by f$1. With 0, f$0 is a
 * ReceiveAwardTimesDialog: its hand image slides upward in a loop while its light image spins
 * endlessly. With any other value, f$0 is a NotifierView, which slides up out of sight after its
 * auto-hide delay. Both branches read view sizes at run time, so it must run after layout or those
 * sizes are zero.
 */
package net.lorrefen.freenovel.app.rewards.dialog;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import net.lorrefen.freenovel.app.bookdetail.BookDetailDeferredRunnable;

import app.binding.RewardDialogBinding;
import group.deny.free.util.DelayedViewAction;

import net.lorrefen.freenovel.BaseDialogFragment;
import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView;

public final class RewardAnimationRunnable implements Runnable {
    public final Object f$0;
    public final int f$1;

    public RewardAnimationRunnable(Object obj, int i) {
        this.f$1 = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.f$1) {
            case 0: {
                BaseDialogFragment dialog = (ReceiveAwardTimesDialog) this.f$0;
                float height = ((RewardDialogBinding) dialog.getBinding()).handImage.getHeight();
                // The width term uses integer division. Example: a hand 90 px high and 61 px wide
                // gives 61*2/3 = 40 and a startY of 50, so each cycle slides from 50 px down back
                // to 0.
                float startY = height - ((RewardDialogBinding) dialog.getBinding()).handImage.getWidth() * 2 / 3;
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(((RewardDialogBinding) dialog.getBinding()).handImage,
                        View.TRANSLATION_Y, startY, 0.0F);
                slideAnimator.setDuration(1500L);
                // -1 equals ValueAnimator.INFINITE, so each cycle restarts from startY until the
                // animator is cancelled.
                slideAnimator.setRepeatCount(-1);
                slideAnimator.start();
                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(((RewardDialogBinding) dialog.getBinding()).centerImageLight,
                        View.ROTATION, 0.0F, 360.0F);
                rotateAnimator.setDuration(10000L);
                rotateAnimator.setRepeatCount(-1);
                // Linear timing keeps the spin at an even one turn per 10 seconds, with no
                // slowdown where cycles join.
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.start();
                return;
            }
            default: {
                NotifierView notifierView = (NotifierView) this.f$0;
                // A delay of zero or less skips the animation, so the notifier stays in place.
                if (notifierView.getAutoHideDelay() > 0L) {
                    // Translating by minus its own height moves the view fully above its laid-out
                    // top, starting only after getAutoHideDelay milliseconds.
                    notifierView.animate().withEndAction(new DelayedViewAction(notifierView, 3))
                            .withStartAction(new BookDetailDeferredRunnable(notifierView, 1))
                            .translationY(-(float) notifierView.getHeight())
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setStartDelay(notifierView.getAutoHideDelay()).start();
                }
                return;
            }
        }
    }
}
