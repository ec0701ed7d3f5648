/*
 * Writes server results about one book into local storage. The book id is fixed at construction
 * and reused by every kind. ChapterListCallable attaches it with kind 1 to a fresh catalog fetch,
 * so the catalog is recorded before the chapter list is mapped.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.BookSubscriptionModel;
import com.elritix.data.network.model.SimpleBookCatalogModel;
import com.elritix.data.network.model.SimpleChapterModel;

import java.util.ArrayList;
import java.util.Objects;

import app.dao.SubscribeDao;
import app.model.SubscribeIds;
import io.reactivex.functions.Consumer;

/**
 * One consumer for three cases chosen by kind: 0 stores a book subscription, 1 stores a fetched
 * catalog, and any other value handles an action result. owner must be a BookDataRepository for
 * every kind, or the cast fails.
 */
public final class SubscriptionConsumer implements Consumer {
    /**
     * kind is only compared with 0 and 1, so values such as 2 or -1 both take the default branch.
     */
    public final int kind;
    public final Object owner;
    public final int bookId;

    public SubscriptionConsumer(Object owner, int bookId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        int bookId = this.bookId;
        switch (kind) {
            case 0:
                BookDataRepository bookDataRepository = (BookDataRepository) owner;
                BookSubscriptionModel bookSubscriptionModel = (BookSubscriptionModel) obj;
                Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
                // A whole-book subscription deletes this user's rows for the book, then inserts
                // one row whose chapter id is 0 and whose whole flag is true.
                if (bookSubscriptionModel.getWholeSubscrpition()) {
                    DataStore dataStore = bookDataRepository.source;
                    com.google.android.play.core.appupdate.g_2 databaseHolder = dataStore.database;
                    int userId = dataStore.getUserId();
                    SubscribeDao subscribeDao = databaseHolder.e.database.subscribeDao();
                    subscribeDao.deleteSubscribe(bookId, userId);
                    subscribeDao.insertSubscribe(new SubscribeIds(bookId, 0, true, userId));
                    return;
                }
                DataStore dataStore2 = bookDataRepository.source;
                com.google.android.play.core.appupdate.g_2 databaseHolder = dataStore2.database;
                int userId2 = dataStore2.getUserId();
                // Per-chapter purchases add one row per id with the whole flag false, and nothing
                // is deleted. For example, ids [11, 12] give rows for chapters 11 and 12, and an
                // empty array inserts an empty list.
                int[] chapterIds = bookSubscriptionModel.getChapterIds();
                Objects.requireNonNull(databaseHolder);
                Intrinsics.checkNotNullParameter(chapterIds, "ids");
                ArrayList arrayList = new ArrayList(chapterIds.length);
                int length = chapterIds.length;
                int index = 0;
                while (index < length) {
                    int chapterId = chapterIds[index];
                    index++;
                    arrayList.add(new SubscribeIds(bookId, chapterId, false, userId2));
                }
                databaseHolder.e.database.subscribeDao().insertSubscribes(arrayList);
                return;
            case 1:
                BookDataRepository bookDataRepository2 = (BookDataRepository) owner;
                SimpleBookCatalogModel simpleBookCatalogModel = (SimpleBookCatalogModel) obj;
                Intrinsics.checkNotNullParameter(bookDataRepository2, "this$0");
                // The catalog's last chapter supplies the id and title. An empty catalog gives id
                // 0 and title "".
                SimpleChapterModel chapterModel = kotlin.collections.CollectionsKt.lastOrNull(simpleBookCatalogModel.chapters);
                com.google.android.play.core.appupdate.g_2 databaseHolder2 = bookDataRepository2.source.database;
                int chapterCount = simpleBookCatalogModel.chapterCount;
                int chapterId = chapterModel == null ? 0 : chapterModel.id;
                String title = chapterModel == null ? null : chapterModel.title;
                if (title == null) {
                    title = "";
                }
                // The chapter count, last chapter id and title go to the database holder first.
                // Then the catalog is passed to the key-value cache through p, followed by o, in
                // that order.
                databaseHolder2.h(bookId, chapterCount, chapterId, title);
                bookDataRepository2.source.keyValueCache.p(bookId, simpleBookCatalogModel);
                bookDataRepository2.source.keyValueCache.o(bookId);
                return;
            default:
                BookDataRepository bookDataRepository3 = (BookDataRepository) owner;
                Intrinsics.checkNotNullParameter(bookDataRepository3, "this$0");
                // The result itself is not read. Only the book id drives this update.
                bookDataRepository3.source.database.e.database.bookDao().resetBookUpdateState(bookId);
                return;
        }
    }
}
