/*
 * Deferred Rx action that, when run, clears the stored data for one book through the book DAO,
 * reached via source.database.e.database. The book id is fixed at construction.
 */
package com.elritix.data;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;
import app.sync.AppDatabaseHolder;

public final class BookCacheClearAction implements Action {
    public final BookDataRepository repository;
    public final int bookId;

    public BookCacheClearAction(BookDataRepository bookDataRepository, int bookId) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        BookDataRepository bookDataRepository = this.repository;
        int bookId = this.bookId;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        g_2 database = bookDataRepository.source.database;
        // Runs on whichever thread calls run(), using the id captured in the constructor.
        database.e.database.bookDao().clearBook(bookId);
    }
}
