/*
 * Runs after a reading report succeeds. It resets the pending time in the two statistic records
 * that ReadingDurationCallable summed: the shared one under 0 and the book's own.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ReadingReportModel;

import app.dao.ReadingStatisticDao;
import io.reactivex.functions.Consumer;

public final class ReadingReportConsumer implements Consumer {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;

    public ReadingReportConsumer(BookDataRepository bookDataRepository, int bookId, int chapterId) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override
    public final void accept(Object obj) {
        BookDataRepository bookDataRepository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        // The report model itself is not read; only a success triggers the reset.
        ReadingReportModel readingReportModel = (ReadingReportModel) obj;
        Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
        ReadingStatisticDao statisticDao = bookDataRepository.source.database.e.database.readingStatisticDao();
        // Both resets use the same argument order as the reads in ReadingDurationCallable, so they
        // hit the same rows.
        statisticDao.resetPendingTime(chapterId, 0);
        statisticDao.resetPendingTime(chapterId, bookId);
    }
}
