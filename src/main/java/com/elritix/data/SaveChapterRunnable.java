/*
 * Records the chapter the current user has reached in a book. It writes or rewrites the user's
 * library row with the chapter index, flag, discount, title and a timestamp in seconds, then
 * passes the same position to the database holder.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import app.dao.LibraryDao;
import app.model.BookLibrary;
import io.reactivex.functions.Action;

public final class SaveChapterRunnable implements Action {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterIndex;
    public final String chapterTitle;
    public final int chapterFlag;
    public final Integer discount;

    public SaveChapterRunnable(BookDataRepository bookDataRepository, int bookId, int chapterIndex, String chapterTitle, int chapterFlag, Integer discount) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.chapterTitle = chapterTitle;
        this.chapterFlag = chapterFlag;
        this.discount = discount;
    }

    @Override
    public final void run() {
        BookDataRepository bookDataRepository = this.repository;
        int bookId = this.bookId;
        int chapterIndex = this.chapterIndex;
        String chapterTitle = this.chapterTitle;
        int chapterFlag = this.chapterFlag;
        Integer discount = this.discount;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(chapterTitle, "$chapterTitle");
        com.google.android.play.core.appupdate.g_2 databaseHolder = bookDataRepository.source.database;
        // A null discount is stored as 0.
        int discountValue = discount == null ? 0 : discount.intValue();
        int userId = bookDataRepository.source.getUserId();
        Objects.requireNonNull(databaseHolder);
        LibraryDao libraryDao = databaseHolder.e.database.libraryDao();
        BookLibrary library = libraryDao.getLibrary(userId, bookId);
        if (library == null) {
            // A new row starts with favourite and auto-subscribe off, zero favourite time and give
            // values, empty badge fields and the current user id.
            libraryDao.insertLibrary(new BookLibrary(bookId, chapterIndex, chapterFlag, discountValue, chapterTitle, System.currentTimeMillis() / 1000, false, false, 0, 0, userId, "", ""));
        } else {
            // An existing row keeps its book id, favourite, auto-subscribe, favourite time, give
            // value, owner and badge fields. Only the reading position and time change.
            libraryDao.insertLibrary(new BookLibrary(library.getBookId(), chapterIndex, chapterFlag, discountValue, chapterTitle, System.currentTimeMillis() / 1000, library.getFavorite(), library.getAutoSubscribe(), library.getFavTime(), library.isGive(), library.getUid(), library.getBadgeText(), library.getBadgeColor()));
        }
        // The clock is read again here, so this timestamp can be one second later than the one in
        // the row. The seconds are cast to int.
        databaseHolder.a(userId, bookId, chapterIndex, (int) (System.currentTimeMillis() / 1000));
    }
}
