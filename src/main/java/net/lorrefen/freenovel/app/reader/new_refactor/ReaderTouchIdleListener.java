/*
 * Restarts a five-minute idle timer on the fragment's resume handler each time the user lifts or
 * cancels a touch on the watched view.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTouchIdleListener implements View.OnTouchListener {

    public final ReaderFragmentNew fragment;

    public ReaderTouchIdleListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReaderFragmentNew fragment = this.fragment;
        int flag = ReaderFragmentNew.readerFlag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int action = motionEvent.getAction();
        // Pause the idle timer while touching, restart it once the touch ends.
        if (action == 0) {
            fragment.resumeHandler.removeCallbacksAndMessages(null);
        } else if (action == 1 || action == 3) {
            // The delay of 300000 ms equals 5 minutes.
            fragment.resumeHandler.postDelayed(fragment.resumeRunnable, 300000L);
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
