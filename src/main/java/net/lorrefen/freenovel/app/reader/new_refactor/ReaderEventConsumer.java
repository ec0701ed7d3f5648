/*
 * Feeds Rx results into the reader view model by kind: kind 0 records a chapter batch, and kind 1
 * republishes book progress. ReaderSubscribeConsumer kind 3 reads the ids and the allowLoadAll
 * flag written here when a chapter detail arrives.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import app.model2.BookExtension;
import app.model2.ChapterBatch;
import app.common.data.ComponentResource;

public final class ReaderEventConsumer implements Consumer {
    public final int kind;

    public final Object target;

    public ReaderEventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                ChapterBatch batch = (ChapterBatch) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // toSet drops duplicate ids within the batch before they join loadingChapterIds.
                viewModel.loadingChapterIds.addAll(kotlin.collections.ArraysKt.toSet(batch.getChapterIds()));
                if (batch.isPaid()) {
                    // A paid batch sets allowLoadAll, and nothing here sets it back to false.
                    viewModel.allowLoadAll = true;
                }
                // Unit is emitted only after the ids are recorded, so refresh listeners see the
                // updated set.
                viewModel.refreshSignal.onNext(kotlin.Unit.INSTANCE);
                return;
            }
            case 1: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                BookExtension extension = (BookExtension) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.progressSubject.onNext(extension);
                return;
            }
            default:
                // ReaderFragmentNew$ensureSubscribe$15 is in no class of the tree; nothing creates this kind for the fragment
                return;
        }
    }
}
