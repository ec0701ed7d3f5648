/*
 * Rx error handler whose behaviour is picked by kind. Kind 0 ends a genre stream: first is the
 * genre list already emitted and second the emitter. Any other kind reports a reader failure:
 * first is the ReaderViewModel and second the unlock data, and the error becomes a Failure pushed
 * to the view model's selectionSubject.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import errors.ApiErrorParser;
import state.ResultState;
import io.reactivex.Emitter;
import io.reactivex.FlowableEmitter;

import java.util.List;

import kotlin.Pair;

import net.lorrefen.freenovel.app.reader.new_refactor.ChapterAdUnlockData;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderViewModel;

public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorConsumer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                List genre = (List) this.first;
                Emitter it = (FlowableEmitter) this.second;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(genre, "$genre");
                Intrinsics.checkNotNullParameter(it, "$it");

                // An empty list means the subscriber received nothing, so the error surfaces. When
                // genres were already delivered, the error is dropped and the stream just
                // completes.
                if (genre.isEmpty()) {
                    it.onError(throwable);
                } else {
                    it.onComplete();
                }
                break;
            }
            default: {
                ReaderViewModel viewModel = (ReaderViewModel) this.first;
                ChapterAdUnlockData unlockData = (ChapterAdUnlockData) this.second;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(unlockData, "$unlockData");
                io.reactivex.subjects.BehaviorSubject subject = viewModel.selectionSubject;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The code and the description each come from a separate ApiErrorParser.parse call
                // on the same error.
                int code = ApiErrorParser.parse(error).getCode();
                String desc = ApiErrorParser.parse(error).getDesc();
                ResultState.Failure failure = new ResultState.Failure(code, desc);
                // The failure is paired with the unlock data so observers can tell which unlock
                // attempt failed.
                subject.onNext(new Pair<>(failure, unlockData));
                break;
            }
        }
    }
}
