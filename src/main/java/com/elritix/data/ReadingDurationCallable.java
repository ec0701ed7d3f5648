/*
 * Builds the reading-time report for one book. It adds the book's pending seconds to those of the
 * record kept under 0 and sends the total, or fails early when there is nothing to report.
 * ReadingReportConsumer clears the same two records once a report succeeds.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ReadingReportModel;

import app.dao.ReadingStatisticDao;
import app.model.ReadingStatistic;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;

import java.util.concurrent.Callable;

public final class ReadingDurationCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean allowEmpty;

    public ReadingDurationCallable(BookDataRepository bookDataRepository, int bookId, int chapterId, boolean allowEmpty) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public final Object call() {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean allowEmpty = this.allowEmpty;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ReadingStatisticDao statisticDao = repository.source.database.e.database.readingStatisticDao();
        // The record stored under 0 is added to this book's pending time.
        ReadingStatistic sharedStatistic = statisticDao.getStatistic(chapterId, 0);
        int sharedSeconds = sharedStatistic == null ? 0 : sharedStatistic.getPendingTimeSeconds();
        ReadingStatistic statistic = statisticDao.getStatistic(chapterId, bookId);
        if (statistic == null) {
            // A missing record counts as 0 pending seconds, and this placeholder is not saved.
            statistic = new ReadingStatistic(chapterId, bookId, 0, 0);
        }
        // For example, 30 shared seconds plus 45 for the book gives a report of 75.
        int duration = statistic.getPendingTimeSeconds() + sharedSeconds;
        // With allowEmpty, a zero total is still sent. Otherwise the Single fails with
        // IllegalStateException and no request is made.
        if (duration <= 0 && !allowEmpty) {
            Single<ReadingReportModel> error = Single.error(new IllegalStateException());
            return error;
        }
        return repository.source.network.service.reportReading(duration);
    }
}
