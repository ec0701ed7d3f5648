/*
 * Loads one book from the local database and goes to the network when that copy is missing or
 * stale, or when a refresh is forced. Fetched data is written back before it is returned.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.transform.ExceptionTransform;

import java.util.concurrent.Callable;

import app.model.BookEntity;
import com.elritix.data.network.model.BookModel;
import com.google.android.play.core.assetpacks.h1_2;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

public final class BookInfoCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    public BookInfoCallable(BookDataRepository bookDataRepository, int bookId, boolean forceRefresh) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() {
        BookDataRepository bookDataRepository = this.repository;
        int bookId = this.bookId;
        boolean forceRefresh = this.forceRefresh;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        BookEntity book = bookDataRepository.source.database.e.database.bookDao().getBook(bookId);
        // Update time is stored in seconds and scaled to milliseconds before it is compared with
        // cacheTimeout. For example, a book updated at 1,000 s, checked at 4,700,000 ms against a
        // timeout of 3,600,000 ms, has an age of 3,700,000 ms, so it is refetched.
        if ((book == null || System.currentTimeMillis() - book.getChapterUpdateTime() * 1000 > bookDataRepository.cacheTimeout) || forceRefresh) {
            Single request = bookDataRepository.source.network.service.getBook(bookId);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            // If the fetch fails, the stale local book is used when one exists. With no local
            // book, the error reaches the subscriber.
            return request.compose(ExceptionTransform.transformer()).map(model -> {
                // The fetched book is stored before it is used.
                BookEntity entity = h1_2.g((BookModel) model);
                bookDataRepository.source.database.e.database.bookDao().syncBooks(java.util.Collections.singletonList(entity), true);
                return entity;
            }).onErrorResumeNext(error -> book == null ? Single.error((Throwable) error) : Single.just(book)).map(androidx.constraintlayout.core.state.d_2.m);
        }
        // A local book that is fresh enough skips the network entirely.
        return new SingleJust<>(book).map(androidx.constraintlayout.core.state.e.m);
    }
}
