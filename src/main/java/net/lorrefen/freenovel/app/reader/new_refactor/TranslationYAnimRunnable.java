/*
 * Starts an endless vertical hint animation on the guide's top hand view and attaches a
 * ReaderClickListener with type 3 to the navigation layout.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.animation.ObjectAnimator;
import android.view.View;

import app.binding.ReaderGuideBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationYAnimRunnable implements Runnable {
    public final ReaderGuideBinding2 binding;

    public TranslationYAnimRunnable(ReaderGuideBinding2 readerGuideBinding) {
        this.binding = readerGuideBinding;
    }

    @Override
    public final void run() {
        ReaderGuideBinding2 this_apply = this.binding;
        Intrinsics.checkNotNullParameter(this_apply, "$binding");
        // Integer arithmetic on the measured heights: an arrowTop of 200 px and a handTop of 60 px
        // give 60*2/3 = 40, so the hand moves 160 px up. Each 1500 ms cycle repeats without end.
        float height = (this_apply.arrowTop.getHeight() - ((this_apply.handTop.getHeight() * 2) / 3)) * 1.0f;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this_apply.handTop, View.TRANSLATION_Y, 0.0f, -height);
        ofFloat.setDuration(1500L);
        ofFloat.setRepeatCount(-1);
        ofFloat.start();
        ReaderGuideBinding2 this_apply2 = this.binding;
        this_apply2.navigationLayout.setOnClickListener(new ReaderClickListener(this_apply2, 3));
    }
}
