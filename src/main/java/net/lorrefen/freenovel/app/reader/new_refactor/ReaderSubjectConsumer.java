package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import app.common.data.ComponentResource;

/**
 * Kinds 0 and 1 forward to fragment handlers and need a ReaderFragmentNew. Any other kind sends
 * the resource to the view model's rewardSubject.
 */
public final class ReaderSubjectConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ReaderSubjectConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // ReaderFragmentNew$ensureSubscribe$10 is in no class of the tree; nothing creates this kind for the fragment
                return;
            case 1:
                // ReaderFragmentNew$ensureSubscribe$5 is in no class of the tree; nothing creates this kind for the fragment
                return;
            default: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                ComponentResource resource = (ComponentResource) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.rewardSubject.onNext(resource);
                return;
            }
        }
    }
}
