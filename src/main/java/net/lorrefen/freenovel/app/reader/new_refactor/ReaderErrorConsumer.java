/*
 * Sends an Rx value into one of the reader view model's subjects, with kind choosing the branch:
 * kind 0 forwards a chapter-list resource, and kind 1 turns a Throwable into an error state. The
 * target is cast to the view model inside each branch, so a target of any other type fails with
 * ClassCastException.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import errors.ApiErrorParser;
import app.common.data.ComponentResource;
import app.common.data.ResourceState;

public final class ReaderErrorConsumer implements Consumer {
    /**
     * Fixed at construction; it chooses which branch accept runs.
     */
    public final int kind;

    public final Object target;

    public ReaderErrorConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                ComponentResource resource = (ComponentResource) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.chapterListSubject.onNext(resource);
                return;
            }
            case 1: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                io.reactivex.subjects.BehaviorSubject<ResourceState> statusSubject = viewModel.statusSubject;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The error is parsed twice, once for the code and once for the description. Both
                // go into one ResourceState.Error on the status BehaviorSubject, which replays the
                // latest state to new subscribers.
                int code = ApiErrorParser.parse(error).getCode();
                String desc = ApiErrorParser.parse(error).getDesc();
                statusSubject.onNext(new ResourceState.Error(code, desc));
                return;
            }
            default:
                // ReaderFragmentNew$ensureSubscribe$17 is in no class of the tree; nothing creates this kind for the fragment
                return;
        }
    }
}
