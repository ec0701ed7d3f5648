/*
 * Adapts a Kotlin no-argument function to a global layout listener and calls it on each layout
 * callback it receives; a null function throws at that call.
 */
package group.deny.free.util;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class GlobalLayoutNotifier implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 action;

    public GlobalLayoutNotifier(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onGlobalLayout() {
        Function0 function0 = this.action;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }
}
