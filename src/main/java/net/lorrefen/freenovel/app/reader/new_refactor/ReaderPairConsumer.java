package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import app.model2.OpenReward;
import app.common.data.ResourceState;

/**
 * Kinds 0 and 1 forward to fragment handlers and need a ReaderFragmentNew. Any other kind needs a
 * ReaderViewModel.
 */
public final class ReaderPairConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ReaderPairConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // ReaderFragmentNew$ensureSubscribe$11 is in no class of the tree; nothing creates this kind for the fragment
                return;
            case 1:
                // ReaderFragmentNew$ensureSubscribe$6 is in no class of the tree; nothing creates this kind for the fragment
                return;
            default: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                OpenReward reward = (OpenReward) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // A null reward is dropped rather than sent to readerEventSubject.
                if (reward != null) {
                    viewModel.readerEventSubject.onNext(reward);
                }
                return;
            }
        }
    }
}
