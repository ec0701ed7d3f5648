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
                a analytics = (a) this.target; // its body, a_2.b0, is a private method of the library's a; no class of the build can call it
                return;
            case 1:
                com.google.firebase.installations.FirebaseInstallations installations = (com.google.firebase.installations.FirebaseInstallations) this.target;
                // its body, installations.b(false), is a private method of the library's FirebaseInstallations; no class of the build can call it
                return;
            default:
                NotifierView notifierView = (NotifierView) this.target;
                Intrinsics.checkNotNullParameter(notifierView, "this$0");
                // Animates translationY toward uniqueId with an overshoot. The start and end
                // actions run before and after the movement.
                notifierView.animate().withStartAction(new androidx.constraintlayout.helper.widget.a_2(notifierView, 4)).withEndAction(new RewardAnimationRunnable(notifierView, 1)).translationY(notifierView.getUniqueId()).setInterpolator(new OvershootInterpolator()).start();
                return;
        }
    }
}
