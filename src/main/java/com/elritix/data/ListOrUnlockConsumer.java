/*
 * A single Consumer class with two behaviours chosen by kind, with first and second cast to
 * different types in each branch. Kind 0 is the error fallback: it emits a non-empty list once and
 * completes, or forwards the error when the list is null or empty. Every other kind treats first
 * as a ReaderViewModel, second as ChapterAdUnlockData and the input as ChapterSubscribeInfo, and
 * pushes a loaded state into the view model's selection subject.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import app.model2.ChapterSubscribeInfo;

import net.lorrefen.freenovel.app.reader.new_refactor.ChapterAdUnlockData;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderViewModel;

import state.ChapterState;

public final class ListOrUnlockConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListOrUnlockConsumer(Object obj, Object obj2, int id) {
        this.kind = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 is matched explicitly, so any other value, such as 1 or 7, runs the default
        // branch. The objects passed to the constructor must match the casts of the chosen branch,
        // or a ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                // Falls back to the given list on error, or forwards the error when there is nothing to show.
                Collection this_listOrErrorOnEmptyOrException = (List) this.first;
                io.reactivex.FlowableEmitter $emitter = (io.reactivex.FlowableEmitter) this.second;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter($emitter, "$emitter");
                if (this_listOrErrorOnEmptyOrException == null || this_listOrErrorOnEmptyOrException.isEmpty()) {
                    $emitter.onError(it);
                    return;
                }
                $emitter.onNext(this_listOrErrorOnEmptyOrException);
                $emitter.onComplete();
                return;
            default:
                ReaderViewModel this$0 = (ReaderViewModel) this.first;
                ChapterAdUnlockData $unlockData = (ChapterAdUnlockData) this.second;
                ChapterSubscribeInfo it2 = (ChapterSubscribeInfo) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($unlockData, "$unlockData");
                io.reactivex.subjects.BehaviorSubject subject = this$0.selectionSubject;
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // The subscribe info is wrapped as ChapterState.Loaded and paired with the unlock
                // data, so observers get the state and its unlock context together.
                ChapterState.Loaded loaded = new ChapterState.Loaded(it2);
                // A BehaviorSubject keeps this latest pair and replays it to later subscribers.
                subject.onNext(new Pair<>(loaded, $unlockData));
                return;
        }
    }
}
