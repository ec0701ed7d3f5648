/*
 * Pairs a loaded Book with the current user's library row for the same book id and produces a
 * BookAndExtension for the caller.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.assetpacks.h1_2;

import app.model.BookLibrary;
import io.reactivex.functions.Function;
import app.model2.Book;
import app.model2.BookAndExtension;

public final class BookDetailMapper implements Function {
    public final BookDataRepository repository;
    public final int bookId;

    public BookDetailMapper(BookDataRepository bookDataRepository, int bookId) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
    }

    @Override
    public final Object apply(Object obj) {
        BookDataRepository bookDataRepository = this.repository;
        int bookId = this.bookId;
        Book book = (Book) obj;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(book, "it");
        DataStore dataStore = bookDataRepository.source;
        com.google.android.play.core.appupdate.g_2 databaseHolder = dataStore.database;
        // The user id is read on each call, so the row looked up belongs to whichever user is
        // current when the mapper runs.
        int userId = dataStore.getUserId();
        BookLibrary library = databaseHolder.e.database.libraryDao().getLibrary(userId, bookId);
        if (library == null) {
            // A book with no library row still gets a result: a placeholder with zeros, empty
            // strings and false flags that is kept only in memory and never inserted.
            library = new BookLibrary(bookId, 0, 0, 0, "", 0, false, false, 0, 0, 0, "", "");
        }
        return new BookAndExtension(book, h1_2.e(library));
    }
}
