/*
 * A shared listener with no state. Once its stub inflates, it binds the second guide layout and
 * posts a vertical translation animation onto that layout's navigation view.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import android.view.ViewStub;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ReaderGuideBinding2;

public final class ReaderStubInflateListener implements ViewStub.OnInflateListener {
    public static final ReaderStubInflateListener INSTANCE = new ReaderStubInflateListener();

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int flag = ReaderFragmentNew.readerFlag;
        ReaderGuideBinding2 guideBinding = ReaderGuideBinding2.bind(view);
        Intrinsics.checkNotNullExpressionValue(guideBinding, "bind(inflated)");
        // Posting defers the animation to the navigation layout's message queue instead of running
        // it inside the inflate callback.
        guideBinding.navigationLayout.post(new TranslationYAnimRunnable(guideBinding));
    }
}
