/*
 * For one book and the current user, picks one of two subscription streams to return from the
 * subscribe DAO when call() runs. If isSubscribed reports true, it returns observeSubscribed
 * mapped by b0_2.k. Otherwise it returns observeSubscribedChapters mapped by c0_2.n.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.appupdate.g_2;

import java.util.concurrent.Callable;

import com.applovin.exoplayer2.b0_2;
import com.applovin.exoplayer2.c0_2;


public final class BookStateCallable implements Callable {
    public final BookDataRepository owner;
    public final int bookId;

    public BookStateCallable(BookDataRepository owner, int bookId) {
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public final Object call() {
        BookDataRepository this$0 = this.owner;
        int $bookId = this.bookId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DataStore source = this$0.source;
        g_2 databaseProvider = source.database;
        int userId = source.getUserId();
        io.reactivex.Flowable result;
        // The branch is chosen once, synchronously, inside call(). If isSubscribed's answer
        // changes later, the returned Flowable does not switch to the other stream.
        if (databaseProvider.e.database.subscribeDao().isSubscribed(userId, $bookId)) {
            DataStore source2 = this$0.source;
            g_2 databaseProvider2 = source2.database;
            int userId2 = source2.getUserId();
            result = databaseProvider2.e.database.subscribeDao().observeSubscribed(userId2, $bookId).map(b0_2.k);
        } else {
            DataStore source2 = this$0.source;
            g_2 databaseProvider2 = source2.database;
            int userId2 = source2.getUserId();
            result = databaseProvider2.e.database.subscribeDao().observeSubscribedChapters(userId2, $bookId).map(c0_2.n);
        }
        return result;
    }
}
