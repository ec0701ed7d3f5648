/*
 * An Action with two behaviours chosen by kind: kind 0 disposes the target, and any other kind
 * removes the reader view model's book topic through its book repository.
 */
package com.elritix.data.transform;

import kotlin.jvm.internal.Intrinsics;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderViewModel;

import io.reactivex.functions.Action;

public final class DisposeOrReadAction implements Action {
    public final int kind;
    public final Object target;

    public DisposeOrReadAction(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((io.reactivex.disposables.Disposable) this.target).dispose();
                return;
            default:
                ReaderViewModel this$0 = (ReaderViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The topic removed is the view model's current bookId, read when run() fires
                // rather than when the action was built.
                this$0.bookRepository.removeTopic(this$0.bookId);
                return;
        }
    }
}
