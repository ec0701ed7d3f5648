/*
 * Error handler for a Flowable emitter that turns a failure into a fallback emission when a
 * non-empty list is at hand.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;

public final class EmptyListErrorConsumer implements Consumer {
    public final List list;
    public final io.reactivex.FlowableEmitter emitter;

    public EmptyListErrorConsumer(List $receiver, io.reactivex.FlowableEmitter $emitter) {
        this.list = $receiver;
        this.emitter = $emitter;
    }

    @Override
    public final void accept(Object obj) {
        Collection this_listOrErrorOnEmptyOrException = this.list;
        io.reactivex.FlowableEmitter $emitter = this.emitter;
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        // Falls back to the given list on error, or forwards the error when there is nothing to show.
        if (this_listOrErrorOnEmptyOrException == null || this_listOrErrorOnEmptyOrException.isEmpty()) {
            // A null list is handled the same way as an empty one.
            $emitter.onError(it);
        } else {
            $emitter.onNext(this_listOrErrorOnEmptyOrException);
            // onComplete follows the single onNext, so the subscriber gets exactly one item and
            // then a normal termination, never the error.
            $emitter.onComplete();
        }
    }
}
