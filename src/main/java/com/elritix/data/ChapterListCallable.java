/*
 * Returns a book's chapter list from the key-value cache. When the cached list is empty or a
 * refresh is forced, the catalog is fetched and recorded first.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.ApiClient2;
import com.elritix.data.network.model.SimpleChapterModel;
import com.elritix.data.transform.ExceptionTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

public final class ChapterListCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRefresh;

    public ChapterListCallable(BookDataRepository bookDataRepository, int bookId, boolean forceRefresh) {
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
        List chapters = bookDataRepository.source.keyValueCache.e(bookId);
        if (chapters == null) {
            // A missing cache entry is treated like an empty one, so it always leads to a fetch.
            chapters = EmptyList.INSTANCE;
        }
        if (forceRefresh || chapters.isEmpty()) {
            Single request = bookDataRepository.source.network.getSimpleChapters(bookId, false, false, null, null);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            // On success, the catalog is recorded through SubscriptionConsumer kind 1 before
            // mapping. On failure, ChapterListSingleMapper receives the cached list, which may be
            // empty, and the book id.
            return request.compose(ExceptionTransform.transformer()).doOnSuccess(new SubscriptionConsumer(bookDataRepository, bookId, 1)).map(new CatalogChapterMapper(bookId)).onErrorResumeNext(new ChapterListSingleMapper(chapters, bookId));
        }
        // The result keeps the cached list's size and order, with one mapped entry per cached
        // SimpleChapterModel tagged with bookId.
        ArrayList arrayList = new ArrayList(chapters.size());
        Iterator it = chapters.iterator();
        while (it.hasNext()) {
            arrayList.add(com.google.android.play.core.appupdate.d_2.i0((SimpleChapterModel) it.next(), bookId));
        }
        return new SingleJust<>(arrayList);
    }
}
