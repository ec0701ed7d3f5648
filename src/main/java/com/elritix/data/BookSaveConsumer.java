/*
 * Saves a list of network book models into the local book table as a side effect on a stream that
 * delivers such lists.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.assetpacks.h1_2;
import com.elritix.data.network.model.BookModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.BookEntity;
import io.reactivex.functions.Consumer;

public final class BookSaveConsumer implements Consumer {
    public final BookDataRepository repository;
    public final boolean forceRefresh;

    public BookSaveConsumer(BookDataRepository bookDataRepository, boolean forceRefresh) {
        this.repository = bookDataRepository;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void accept(Object obj) {
        BookDataRepository bookDataRepository = this.repository;
        boolean forceRefresh = this.forceRefresh;
        Iterable books = (List) obj;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        com.google.android.play.core.appupdate.g_2 databaseHolder = bookDataRepository.source.database;
        Intrinsics.checkNotNullExpressionValue(books, "it");
        // One entity is built per model, in the same order. An empty list still reaches syncBooks,
        // with nothing in it.
        ArrayList<BookEntity> entities = new ArrayList<>();
        for (BookModel bookModel : (Iterable<BookModel>) books) {
            entities.add(h1_2.g(bookModel));
        }
        Objects.requireNonNull(databaseHolder);
        // forceRefresh is passed straight to syncBooks, so how existing rows are treated is
        // decided there, not here.
        databaseHolder.e.database.bookDao().syncBooks(entities, forceRefresh);
    }
}
