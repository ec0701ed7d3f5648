/*
 * RxJava action that pushes true onto the detail view model's loading stream whenever it runs, so
 * it can mark loading at the point where it is attached to a stream.
 */
package net.lorrefen.freenovel.app.bookdetail;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class BookDetailSignalRunnable implements Action {
    public final BookDetailViewModel viewModel;

    public BookDetailSignalRunnable(BookDetailViewModel bookDetailViewModel) {
        this.viewModel = bookDetailViewModel;
    }

    @Override
    public final void run() {
        BookDetailViewModel bookDetailViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
        bookDetailViewModel.loadingSubject.onNext(Boolean.TRUE);
    }
}
