/*
 * A shared listener with no state. Once the guide stub is inflated, it binds the inflated view and
 * posts a horizontal translation animation onto the guide's root view.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import android.view.ViewStub;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ReaderGuideBinding;

public final class ReaderDrawerStubListener implements ViewStub.OnInflateListener {
    public static final ReaderDrawerStubListener INSTANCE = new ReaderDrawerStubListener();

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int flag = ReaderFragmentNew.readerFlag;
        ReaderGuideBinding guideBinding = ReaderGuideBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(guideBinding, "bind(inflated)");
        // Posting queues the animation on the root view's message queue instead of running it
        // inside the inflate callback.
        guideBinding.root.post(new TranslationXAnimRunnable(guideBinding));
    }
}
