/*
 * Wraps a no-argument Kotlin function as a layout listener and runs it on every global layout
 * callback; a null function fails the check and throws.
 */
package group.deny.free.util;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class GlobalLayoutTrigger implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 action;

    public GlobalLayoutTrigger(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onGlobalLayout() {
        Function0 function0 = this.action;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }
}
