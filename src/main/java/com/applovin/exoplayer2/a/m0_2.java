package com.applovin.exoplayer2.a;

import kotlin.jvm.internal.Intrinsics;
import android.view.animation.OvershootInterpolator;

import net.lorrefen.freenovel.app.rewards.dialog.RewardAnimationRunnable;
import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView;

public final class m0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects the target type: 0 means an a_2, 1 an installations instance, and anything
        // else a NotifierView.
        switch (this.kind) {
            case 0:
                a_2.b0((a_2) this.target);
                return;
            case 1:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                installations.b(false);
                return;
            default:
                NotifierView notifierView = (NotifierView) this.target;
                Intrinsics.checkNotNullParameter(notifierView, "this$0");
                // Animates translationY toward uniqueId with an overshoot. The start and end
                // actions run before and after the movement.
                notifierView.animate().withStartAction(new androidx.constraintlayout.helper.widget.a_2(notifierView, 4)).withEndAction(new RewardAnimationRunnable(notifierView, 1)).translationY(notifierView.uniqueId).setInterpolator(new OvershootInterpolator()).start();
                return;
        }
    }
}
