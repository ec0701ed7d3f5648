/*
 * Maps the book's saved reading progress to the chapter load the reader starts with. A chapter id
 * requested on the view model wins over the saved one.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import app.model2.BookExtension;

public final class ReaderChapterMapper implements Function {
    public final ReaderViewModel viewModel;

    public ReaderChapterMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel viewModel = this.viewModel;
        BookExtension it = (BookExtension) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        int requestedChapterId = viewModel.chapterId;
        // Without a requested chapter, resume from the saved chapter and position.
        int chapterId = requestedChapterId <= 0 ? it.getChapterId() : requestedChapterId;
        // Example: requested id 0 with saved chapter 42 at position 1300 loads chapter 42 at 1300,
        // while requested id 17 loads chapter 17 from position 0.
        int position = requestedChapterId <= 0 ? it.getChapterPosition() : 0;
        return viewModel.buildChapterSingle(chapterId, it.getAutoSubscribe(), position, 0, true, false);
    }
}
