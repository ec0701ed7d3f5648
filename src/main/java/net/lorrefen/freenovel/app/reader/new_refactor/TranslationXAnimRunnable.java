/*
 * Starts an endless horizontal hint animation on the guide's hand view. It then makes a tap on the
 * guide's root dismiss the guide through SwitchClickListener type 1.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.animation.ObjectAnimator;
import android.view.View;

import app.binding.ReaderGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationXAnimRunnable implements Runnable {
    public final ReaderGuideBinding binding;

    public TranslationXAnimRunnable(ReaderGuideBinding readerGuideBinding) {
        this.binding = readerGuideBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderGuideBinding this_apply = this.binding;
        Intrinsics.checkNotNullParameter(this_apply, "$binding");
        // Int widths with integer division: an arrow of 300 px and a hand of 90 px give 90*2/3 =
        // 60, so the hand slides 240 px left every 1500 ms. Before layout both widths are 0, so
        // the distance is 0.
        float width = (this_apply.arrow.getWidth() - ((this_apply.hand.getWidth() * 2) / 3)) * 1.0f;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this_apply.hand, View.TRANSLATION_X, 0.0f, -width);
        ofFloat.setDuration(1500L);
        ofFloat.setRepeatCount(-1);
        ofFloat.start();
        ReaderGuideBinding this_apply2 = this.binding;
        this_apply2.root.setOnClickListener(new SwitchClickListener(this_apply2, 1));
    }
}
