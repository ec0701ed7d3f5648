/*
 * Keeps the per-gesture state of the page list's touch recogniser and turns delayed main-thread
 * messages into show-press, long-press and confirmed-single-tap callbacks. GestureController only
 * builds a TouchDetector from a context and two listeners. The detector reads its scaled slops and
 * fling velocities from ViewConfiguration once, when it is constructed. When a message fires, the
 * handler reads stillDown and currentDownEvent and writes inLongPress and deferConfirmSingleTap.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The page list's gesture recogniser: ReaderTouchListener feeds it the raw events and keeps all
 * gesture state on its TouchDetector; the detector's handler delivers the timed events
 * (1 show press, 2 long press, 3 single tap confirmed) to the callbacks.
 */
public class GestureController {
    /**
     * Typed as Object, so callers must cast it; the constructor only ever stores a TouchDetector
     * here.
     */
    public final Object detector;

    public GestureController(Context context, GestureCallbacks listener, GestureDetector.OnDoubleTapListener doubleTapListener) {
        this.detector = new TouchDetector(context, listener, doubleTapListener);
    }

    /** What a gesture reports, beyond a plain detector: a tap on a child and a drag ended without a fling. */
    public interface GestureCallbacks {
        /**
         * The first six methods match GestureDetector.OnGestureListener's signatures; onChildTap
         * and onDragScroll are this interface's own.
         */
        boolean onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        void onLongPress(MotionEvent e);

        boolean onSingleTapUp(MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        boolean onChildTap(MotionEvent e);

        boolean onDragScroll(MotionEvent me, MotionEvent moveTo, float viewX, float viewY);
    }

    /** The state of the gesture in progress. */
    public static class TouchDetector {
        /**
         * These are read once, when the class loads, from ViewConfiguration's static defaults, not
         * from the scaled per-context values the constructor reads.
         */
        public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        public static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

        public final GestureCallbacks listener;
        public GestureDetector.OnDoubleTapListener doubleTapListener;
        public final Handler handler;
        public VelocityTracker velocityTracker;
        /**
         * The down event that starts the current gesture; messages 1 and 2 pass it to the
         * listener, so it must be set before either one fires.
         */
        public MotionEvent currentDownEvent;
        public MotionEvent previousUpEvent;
        /**
         * Message 3 checks this flag to decide between confirming the tap at once and only setting
         * deferConfirmSingleTap.
         */
        public boolean stillDown;
        public boolean deferConfirmSingleTap;
        public boolean inLongPress;
        public boolean alwaysInTapRegion;
        public boolean alwaysInBiggerTapRegion;
        public boolean ignoreNextUpEvent;
        public boolean isDoubleTapping;
        public boolean isLongpressEnabled = true;
        public float lastFocusX;
        public float lastFocusY;
        public float downFocusX;
        public float downFocusY;
        /**
         * Squared once here so a movement can be tested as dx*dx + dy*dy against it with no square
         * root; a slop of 8 px gives 64.
         */
        public final int touchSlopSquare;
        public final int doubleTapSlopSquare;
        public final int minimumFlingVelocity;
        public final int maximumFlingVelocity;

        public TouchDetector(Context context, GestureCallbacks listener, GestureDetector.OnDoubleTapListener doubleTapListener) {
            this.listener = listener;
            this.doubleTapListener = doubleTapListener;
            ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            int doubleTapSlop = configuration.getScaledDoubleTapSlop();
            this.touchSlopSquare = touchSlop * touchSlop;
            this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
            this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            // Bound to the main looper, so the timed callbacks run on the main thread whichever
            // thread builds the detector.
            this.handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            TouchDetector.this.listener.onShowPress(currentDownEvent);
                            break;
                        case 2:
                            // Drops a pending tap confirmation and clears any deferred one, so a
                            // press that became a long press does not also report a single tap.
                            handler.removeMessages(3);
                            deferConfirmSingleTap = false;
                            inLongPress = true;
                            TouchDetector.this.listener.onLongPress(currentDownEvent);
                            break;
                        // With no double-tap listener this message has no effect.
                        case 3:
                            // A tap confirmed while the finger is still down waits for the up.
                            if (TouchDetector.this.doubleTapListener != null) {
                                if (!stillDown) {
                                    TouchDetector.this.doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                                } else {
                                    deferConfirmSingleTap = true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }
}
