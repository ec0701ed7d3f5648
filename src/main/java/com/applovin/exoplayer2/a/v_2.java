/*
 * Acts both as a completion callback that settles a TaskCompletionSource and as a listener
 * forwarder. Which of the two methods is called decides what the two stored objects are cast to.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import j3.g_2;

public final class v_2 implements p_2.a_2, g_2 {
    public final Object completionSource;
    public final Object result;

    public v_2(Object obj, Object obj2) {
        this.completionSource = obj;
        this.result = obj2;
    }

    /**
     * A non-null exception fails the task; null completes it with the stored result. The try*
     * calls leave an already-settled task unchanged instead of throwing.
     */
    @Override
    public void a(Exception exc) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.completionSource;
        com.google.firebase.crashlytics.internal.common.z_2 completedResult = (com.google.firebase.crashlytics.internal.common.z_2)this.result;
        n5.a_2 shared = q5.a_2.b;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else {
            taskCompletionSource.trySetResult(completedResult);
        }
    }

    /**
     * Here the first object is used as the event time and the second as counters, both passed with
     * the listener to a_2.s.
     */
    @Override
    public void invoke(Object obj) {
        a_2.s((b_2.a_2)this.completionSource, (e)this.result, (b_2)obj);
    }
}
