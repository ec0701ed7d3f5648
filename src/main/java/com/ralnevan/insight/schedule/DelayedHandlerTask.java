/*
 * Each run() queues one more empty message with the stored what code after the fixed delay. It
 * leaves earlier pending messages in place.
 */
package com.ralnevan.insight.schedule;

import android.os.Handler;

/**
 * Sends message {@code what} to the handler after {@code delayMillis}.
 */
public final class DelayedHandlerTask implements ScheduleTask {
    private final Handler handler;
    private final int what;
    private final long delayMillis;

    public DelayedHandlerTask(Handler handler, int what, long delayMillis) {
        this.handler = handler;
        this.what = what;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
