package net.lorrefen.freenovel.app.bookdetail.index;

import kotlin.jvm.internal.Intrinsics;

import app.model2.Book;

/**
 * Handles a loaded Book. It publishes the book, then starts loading the catalog for the view
 * model's bookId.
 */
public final class BookIndexLoadConsumer implements io.reactivex.functions.Consumer<Object> {
    public final BookDetailViewModel viewModel;
    public final boolean forceRefresh;

    public BookIndexLoadConsumer(BookDetailViewModel viewModel, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void accept(Object param) {
        BookDetailViewModel viewModel = this.viewModel;
        boolean forceRefresh = this.forceRefresh;
        Book book = (Book) param;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The book is emitted before the catalog request starts.
        viewModel.detailSubject.onNext(book);
        // Reload the catalog when the book changed since the last chapter update
        boolean refresh = book.getUpdateTime() != book.getLatestChapterUpdate() || forceRefresh;

        // Failures go to BookIndexResultConsumer with type 1, its error branch. The subscription
        // is kept in viewModel.getDisposables().
        io.reactivex.disposables.Disposable disposable = viewModel.bookRepository.fetchRecent(viewModel.bookId, refresh).doOnSuccess(chapters -> viewModel.getChaptersSubject().onNext(chapters)).subscribe(chapters -> { }, new BookIndexResultConsumer(viewModel, 1));
        viewModel.getDisposables().add(disposable);
    }
}
