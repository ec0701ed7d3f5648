/*
 * Serves the reader's book data by combining the network service, the database and the per-book
 * key-value stores reached through the DataStore it is given. Network calls come back as RxJava
 * Singles, several of them passed through ExceptionTransform's transformer and mapped to app
 * models. Heavier loads are wrapped in Single.defer or Flowable.defer with a callable, so each
 * subscription starts the work anew on the io scheduler. The plain database methods run on the
 * caller's thread and key their rows by source.getUserId(), read at call time. The sync helpers
 * store server shelf and history pages in one transaction each and hand back book ids, while
 * cachedChapterIdsKey is shared with ChapterDetailSuccessHandler, which invalidates it after
 * caching a chapter.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.request.AddBookShelfModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.transform.CacheTransform
import app.sync.AppDatabaseHolder
import app.model.BookLibrary
import app.model.ReadingStatistic
import app.model.SubscribeIds
import app.model.CloudShelf
import app.model.ReadLogItem
import app.sync.ReadLogSyncTask
import app.sync.ShelfSyncTask
import com.elritix.data.network.model.CloudShelfModel
import com.google.android.play.core.assetpacks.h1_2
import kotlin.math.min
import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.single.SingleJust
import app.model2.Book
import app.model2.BookAndExtension
import app.model2.TortBookInfo
import app.model2.BookExtension
import app.model2.Chapter
import app.model2.ChapterBatch
import app.model2.ChapterDetail
import app.model2.ChapterSubscribeInfo
import app.model2.FinishedTasks
import app.model2.HistoryOp as HistoryRecord
import app.model2.Message
import app.model2.Pagination
import app.model2.ProofreadInfo
import app.model2.ReadLog
import app.model2.Score
import app.model2.ShelfOp as ShelfRecord
import app.feedback.repository.ContentApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.elritix.data.network.request.SearchModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.TreeSet

/**
 * Orchestrates remote data and local reading data from the database and the cache.
 */
class BookDataRepository(
    @JvmField val source: DataStore
) : ContentApi {

    /**
     * Emits a placeholder extension first, with counts zero, strings empty and flags false, so a
     * subscriber has a value before the database's first emission; the observed library rows for
     * this user and book follow, each mapped.
     */
    override fun streamTopics(bookId: Int): Flowable<BookExtension> {
        val helper = source.database
        val userId = source.getUserId()
        val extensions = helper.e.database.libraryDao().observeLibrary(userId, bookId)
            .map(com.applovin.exoplayer2.c0_2.l)
        val initial = FlowableJust(
            BookExtension(bookId, 0, 0, 0, "", 0L, false, false, source.getUserId(), false, "", "")
        )
        return extensions.startWith(initial)
    }

    override fun listTopics(): Flowable<List<BookAndExtension>> {
        val helper = source.database
        val userId = source.getUserId()
        return helper.e.database.extendBookDao().observeRecentExtendBooks(userId, 50)
            .map(androidx.constraintlayout.core.state.f_2.n)
    }

    /**
     * The helper call with both trailing values -1 runs before the library row's reading progress
     * is reset, both with the user id read once at the start.
     */
    override fun deleteTopic(bookId: Int) {
        val helper = source.database
        val userId = source.getUserId()
        helper.a(userId, bookId, -1, -1)
        helper.e.database.libraryDao().resetReadingProgress(userId, bookId)
    }

    override fun updateProgress(
        bookId: Int,
        chapterId: Int,
        chapterIndex: Int
    ): Single<Message> {
        // The cloud log entry is the three values joined by underscores, e.g. book 12, chapter
        // 340, index 7 gives "12_340_7", sent as a one-element array.
        return source.network.service.saveReadLogs(HistoryCloudSave(arrayOf("${bookId}_${chapterId}_$chapterIndex")))
            .map(com.applovin.exoplayer2.a0_2.s)
    }

    override fun fetchSection(bookId: Int): Single<ReadLog> {
        return source.network.service.getReadLog(bookId)
            .map(androidx.constraintlayout.core.state.e.n)
    }

    override fun saveLesson(
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        progress: Int,
        readAt: Int?
    ) {
        // The write runs in SaveChapterRunnable on the io scheduler after this method has
        // returned, and the caller gets no signal of completion or failure.
        Completable.fromAction(
            SaveChapterRunnable(
                this,
                bookId,
                chapterId,
                chapterTitle,
                progress,
                readAt
            )
        ).subscribeOn(Schedulers.io()).subscribe()
    }

    override fun postBookScore(bookId: Int, translationQuality: Int, storyDevelopment: Int): Single<Message> =
        source.network.service.postScore(bookId, translationQuality, storyDevelopment)
            .map(com.applovin.exoplayer2.c0_2.m).compose(ExceptionTransform.transformer())

    override fun fetchAuthor(authorId: Int): Single<Score> {
        return source.network.service.getUserScore(authorId)
            .map(androidx.constraintlayout.core.state.d_2.n)
    }

    override fun setRating(bookId: Int, rating: Int) {
        val helper = source.database
        val userId = source.getUserId()
        helper.e.database.subscribeDao().insertSubscribe(
            SubscribeIds(
                bookId = bookId,
                chapterId = rating,
                entire = false,
                userId = userId
            )
        )
    }

    /**
     * Nothing is cleared until the returned Completable is subscribed; BookCacheClearAction then
     * runs on the io scheduler.
     */
    override fun syncItem(bookId: Int): Completable {
        return Completable.fromAction(BookCacheClearAction(this, bookId))
            .subscribeOn(Schedulers.io())
    }

    override fun setBookmark(remoteId: Int, upvote: Boolean): Single<Message> {
        return source.network.service
            .voteChapterProofread(remoteId, if (upvote) "give" else "cancel")
            .map(com.applovin.exoplayer2.i0_2.q)
            .compose(ExceptionTransform.transformer())
    }

    override fun fetchProgress(bookId: Int, refresh: Boolean): Single<Pair<Int, List<Chapter>>> {
        // Single.defer builds a new ChapterCatalogLoader for each subscription, so a retry or a
        // second subscriber loads the catalog again; refresh is passed through unchanged.
        return Single.defer(ChapterCatalogLoader(this, bookId, refresh) as Callable<SingleSource<Pair<Int, List<Chapter>>>>)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchHistory(
        bookId: Int,
        chapterId: Int,
        refresh: Boolean
    ): Single<FinishedTasks> {
        // ReadingReportConsumer receives the raw report only after the transformer has passed it
        // and before it is mapped to FinishedTasks, so errors never reach the consumer.
        return Single.defer(
            ReadingDurationCallable(
                this,
                bookId,
                chapterId,
                refresh
            ) as Callable<SingleSource<ReadingReportModel>>
        ).subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())
            .doOnSuccess(ReadingReportConsumer(this, bookId, chapterId))
            .map(androidx.constraintlayout.core.state.d_2.k)
    }

    override fun saveProgress(
        bookId: Int,
        progress: Int,
        readAt: Int,
        order: String,
        treeParentNode: String
    ): Single<Message> {
        return source.network.service
            .addChapterProofread(ProofreadPostModel(bookId, progress, readAt, order, treeParentNode))
            .map(com.applovin.exoplayer2.c0_2.m)
            .compose(ExceptionTransform.transformer())
    }

    override fun clearCache(bookId: Int) {
        // Empties both stores of this book, the catalog store before the chapter store; other
        // books' stores are untouched.
        source.keyValueCache.a.catalogCache(bookId).clearAll()
        source.keyValueCache.a.chapterCache(bookId).clearAll()
    }

    override fun fetchPage(
        remoteId: Int,
        orderId: Int,
        sortBy: Int,
        offset: Int,
        limit: Int
    ): Single<Pagination<ProofreadInfo>> {
        return source.network.service
            .getChapterProofreadList(remoteId, orderId, sortBy, limit, offset)
            .map { toProofreadPage(it) }
            .compose(ExceptionTransform.transformer())
    }

    override fun fetchTags(keyword: String): Single<Set<Int>> {
        return source.network.service.searchBooks(SearchModel(0, 50, keyword))
            .compose(ExceptionTransform.transformer())
            .map { page -> page.data.map { it.bookId }.toSet() }
    }

    override fun resetState() {
        val helper = source.database
        val userId = source.getUserId()
        // Deletes every history row of the current user, not just one book's.
        helper.e.database.historyDao().deleteHistory(userId)
    }

    override fun fetchRecent(bookId: Int, refresh: Boolean): Single<List<Chapter>> {
        return Single.defer(ChapterListCallable(this, bookId, refresh) as Callable<SingleSource<List<Chapter>>>)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The same targetId is both the statistic's key and the start of the elapsed time in seconds;
     * the added duration is capped at termId, e.g. termId 600 with 450 s elapsed adds 450, and
     * with 900 s elapsed adds 600.
     */
    override fun moveItem(targetId: Int, termId: Int) {
        val user = source.database.d()
        // When the lookup gives null, user id 0 is used for both the read and the write.
        val userId = user?.id ?: 0
        val duration = min(termId, (System.currentTimeMillis() / 1000 - targetId).toInt())
        val readingTimeDao = source.database.e.database.readingStatisticDao()
        val record = readingTimeDao.getStatistic(targetId, userId)
        // A missing row is created with total and pending both set to this duration; an existing
        // row gets the duration added to both fields through copy.
        if (record == null) {
            readingTimeDao.insertStatistic(ReadingStatistic(targetId, userId, duration, duration))
        } else {
            readingTimeDao.updateStatistic(
                record.copy(
                    totalTimeSeconds = record.totalTimeSeconds + duration,
                    pendingTimeSeconds = record.pendingTimeSeconds + duration
                )
            )
        }
    }

    override fun fetchStats(bookId: Int, userId: Int): Single<ChapterSubscribeInfo> {
        return source.network.service.getSubscribeTips(bookId, userId, true)
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.d_2.o)
    }

    /**
     * With no existing row, a new extension marked favorite is created with the current time in
     * seconds. An existing row keeps its time when already favorite (a synced shelf's row holds the
     * server's time); otherwise it is marked favorite with the current time in seconds.
     */
    override fun removeTopic(bookId: Int) {
        val helper = source.database
        val userId = source.getUserId()
        val extension = helper.e.database.libraryDao().getLibrary(userId, bookId)
        if (extension == null) {
            val entity = BookLibrary()
            entity.bookId = bookId
            entity.favorite = true
            entity.uid = userId
            entity.favTime = System.currentTimeMillis() / 1000
            helper.e.database.libraryDao().insertLibrary(entity)
        } else {
            (helper.e as AppDatabaseHolder).database.libraryDao().favorite(userId, bookId, if (extension.favorite) extension.favTime else System.currentTimeMillis() / 1000)
        }
        // removeNote makes the same helper call with 1 where this passes 0.
        helper.b(userId, bookId, 0)
    }

    override fun fetchTopic(bookId: Int): Single<ChapterBatch> {
        // A user id of zero or below gets a batch built from a default BookSubscriptionModel at
        // once, with no network call and no SubscriptionConsumer.
        if (source.getUserId() <= 0) {
            val batch = com.google.android.play.core.appupdate.d_2.h0(BookSubscriptionModel())
            return SingleJust(batch)
        }
        // For a signed-in user SubscriptionConsumer sees the raw subscription model after the
        // transformer and before the mapping to ChapterBatch.
        return source.network.service.getBookSubscription(bookId, true)
            .compose(ExceptionTransform.transformer())
            .doOnSuccess(SubscriptionConsumer(this, bookId, 0))
            .map(androidx.constraintlayout.core.state.h_2.q)
    }

    override fun fetchLesson(bookId: Int): Single<BookAndExtension> {
        // Reuses fetchDetails, so the book load runs deferred on the io scheduler;
        // BookDetailMapper then turns the Book into a BookAndExtension for this book id.
        return fetchDetails(bookId)
            .map(BookDetailMapper(this, bookId) as io.reactivex.functions.Function<Book, BookAndExtension>)
    }

    override fun reorderItems(termIds: IntArray, staffIds: IntArray): Completable {
        val request = source.network.service.syncShelf(ShelfSyncModel(termIds, staffIds, 1))
        // ignoreElement drops the server's reply, so the caller learns only success or error; the
        // sync model also carries a fixed 1.
        return request.ignoreElement()
    }

    override fun fetchByIds(bookIds: IntArray, refresh: Boolean): Single<List<Int>> {
        val request = source.network.service.getBooksBatch(BookBatchModel(bookIds, true))
        // BookSaveConsumer runs on every successful raw reply before the transformer is composed,
        // unlike fetchTopic and fetchStats, where the transformer comes first.
        return request.doOnSuccess(BookSaveConsumer(this, refresh))
            .map(androidx.constraintlayout.core.state.h_2.p)
            .compose(ExceptionTransform.transformer())
    }

    override fun fetchDetails(bookId: Int, refresh: Boolean): Single<Book> {
        // Deferred, so each subscription creates its own BookInfoCallable on the io scheduler.
        return Single.defer(BookInfoCallable(this, bookId, refresh) as Callable<SingleSource<Book>>)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchFeed(
        bookId: Int,
        chapterId: Int,
        preloadNext: Boolean,
        enforcedLockMode: Boolean
    ): Single<ChapterDetail> {
        // Negative chapter ids are clamped to 0 before the load, e.g. -1 becomes 0;
        // ChapterDetailCallable takes the lock flag before the preload flag, the reverse of this
        // method's parameters.
        return Single.defer(
            ChapterDetailCallable(
                this,
                bookId,
                chapterId.coerceAtLeast(0),
                enforcedLockMode,
                preloadNext
            ) as Callable<SingleSource<ChapterDetail>>
        ).subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())
    }

    /**
     * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    @JvmField val cacheTimeout = 30L * 60L * 1000L
    /**
     * ChapterDetailSuccessHandler invalidates this key after caching a chapter, so observers of
     * observeCachedChapterIds get the ids re-read.
     */
    @JvmField val cachedChapterIdsKey = "cached_chapter_ids"

    fun observeCachedChapterIds(bookId: Int): Flowable<Set<String>> {
        return CacheTransform.observe(cachedChapterIdsKey) {
            // A null key array gives an empty set, and the TreeSet orders ids as strings, so "10"
            // comes before "9".
            val keys = source.keyValueCache.a.chapterCache(bookId).allKeys()
            (keys ?: arrayOf()).toCollection(TreeSet<String>())
        }
    }

    override fun fetchItem(bookId: Int): Single<Message> {
        return source.network.service.saveShelf(
            AddBookShelfModel(bookId)
        )
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.d_2.l)
    }

    override fun hideItem(bookId: Int) {
        val helper = source.database
        val userId = source.getUserId()
        // Removes this book's shelf operations for the current user through deleteShelfOpsBefore;
        // the library row is left as it is.
        helper.e.database.shelfDao().deleteShelfOpsBefore(bookId, userId)
    }

    override fun removeNote(bookId: Int) {
        val helper = source.database
        val userId = source.getUserId()
        helper.b(userId, bookId, 1)
        // Unfavorites the library row only after the helper call has run.
        helper.e.database.libraryDao().unfavorite(userId, bookId)
    }

    override fun fetchNotes(bookId: Int): Single<List<TortBookInfo>> {
        return source.network.service.getTortBookInfo(bookId)
            .compose(ExceptionTransform.transformer())
            .map(com.applovin.exoplayer2.d0_2.l)
    }

    override fun streamNotes(bookId: Int): Flowable<ChapterBatch> {
        val bufferSize = Flowable.bufferSize()
        // Deferred, so each subscription gets its own BookStateCallable stream, subscribed on the
        // io scheduler.
        return Flowable.defer(BookStateCallable(this, bookId) as Callable<org.reactivestreams.Publisher<ChapterBatch>>)
            .subscribeOn(Schedulers.io())
    }

    fun deleteHistoryCloud(ids: List<String>): Single<Message> {
        return source.network.service.deleteReadLogs(HistoryCloudDelete(ids.toTypedArray()))
            .map(com.applovin.exoplayer2.i0_2.o)
    }

    override fun observeLibraryBooks(): Flowable<List<BookAndExtension>> {
        val helper = source.database
        val userId = source.getUserId()
        return helper.e.database.extendBookDao().observeFavoriteExtendBooks(userId)
            .map(com.applovin.exoplayer2.a0_2.r)
    }

    fun getDistinctReadRecords(): List<ShelfRecord> {
        val helper = source.database
        val userId = source.getUserId()
        // A record whose id is null gets id 0L in the result.
        val records = helper.e.database.shelfDao().getShelf(userId)
        // Keep only the first record of each book
        return records.distinctBy { it.bookId }
            .map { ShelfRecord(it.id ?: 0L, it.bookId, it.op) }
    }

    fun getDownloadedBooks(): List<HistoryRecord> {
        val helper = source.database
        val userId = source.getUserId()
        // As in getDistinctReadRecords, a null record id becomes 0L.
        val records = helper.e.database.historyDao().getHistory(userId)
        // Keep only the first record of each book
        return records.distinctBy { it.bookId }
            .map { HistoryRecord(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }
    }

    fun saveHistoryCloud(ids: List<String>): Single<Message> {
        val request = source.network.service.saveReadLogs(HistoryCloudSave(ids.toTypedArray()))
        return request
            .map(com.applovin.exoplayer2.i0_2.p)
    }

    /** Fetches and stores the books of these ids; gives the ids back. */
    fun pullShelf(bookIds: IntArray): Single<List<Int>> = fetchByIds(bookIds, true)

    /** The books of these ids, fetched and stored; gives the ids back. */
    fun fetchBooks(bookIds: List<Int>, refresh: Boolean): Single<List<Int>> = fetchByIds(bookIds.toIntArray(), refresh)

    /**
     * Same list as getDownloadedBooks, read again from the database on each call.
     */
    fun downloadedBooks(): List<HistoryRecord> = getDownloadedBooks()

    /** The history screens watch the database's rows, so the rows the pull stored reach them by themselves. */
    fun notifyHistoryChanged() {
    }

    /**
     * Stores the server's shelf for the current user (library rows, and the books already stored)
     * in one transaction; gives the ids of the shelf's books that are not stored yet.
     */
    fun saveSyncedShelf(shelf: List<CloudShelfModel>): List<Int> {
        // A cover goes through h1_2.h only when present; a null cover stays null, and the other
        // fields are copied in the model's order.
        val books = shelf.map {
            CloudShelf(
                it.bookId, it.favTime, it.bookName, it.bookUpdate, it.lastChapterId, it.lastChapterTitle,
                it.cover?.let { cover -> h1_2.h(cover) }, it.isGive, it.badgeText, it.badgeColor, it.bookChapters
            )
        }
        // ShelfSyncTask fills this during the transaction; as a LinkedHashSet it drops repeated
        // ids and keeps the order they were added in.
        val remaining = LinkedHashSet<Int>()
        // The set is read right after runInTransaction returns, and the user id is read once and
        // used for all rows.
        source.database.e.database.runInTransaction(ShelfSyncTask(source.database, books, source.getUserId(), remaining))
        return remaining.toList()
    }

    /**
     * Pulls the server's reading history from [nextId] and stores it for the current user in one
     * transaction; gives the ids of the books read.
     */
    fun pullHistory(nextId: String): Single<Set<Int>> = source.network.service.pullReadLogs(nextId, 100)
        .compose(ExceptionTransform.transformer())
        .map { page ->
            val readLog = page.data.map {
                // A missing book cover stays null, and a present one goes through h1_2.h.
                ReadLogItem(
                    it.bookId, it.bookName, it.chapterId, it.chapterTitle, it.chapterCode, it.position, it.readTime,
                    it.bookCover?.let { cover -> h1_2.h(cover) }
                )
            }
            // ReadLogSyncTask adds book ids here inside the transaction, which runs within map on
            // the thread that delivers the network reply; the set, in insertion order without
            // repeats, becomes the Single's value.
            val added = LinkedHashSet<Int>()
            source.database.e.database.runInTransaction(ReadLogSyncTask(source.database, readLog, source.getUserId(), added))
            added
        }

    companion object {
        /**
         * Copies each ProofreadInfoModel field to the ProofreadInfo field of the same name,
         * keeping page order; the list is built in the lambda passed with the page model to
         * d_2.p0.
         */
        @JvmStatic
        fun toProofreadPage(model: PaginationModel<ProofreadInfoModel>): Pagination<ProofreadInfo> {
            return com.google.android.play.core.appupdate.d_2.p0(model) {
                model.data.map {
                    ProofreadInfo(
                        createTime = it.createTime,
                        id = it.id,
                        isVote = it.isVote,
                        proofreadContent = it.proofreadContent,
                        status = it.status,
                        userAvatar = it.userAvatar,
                        userId = it.userId,
                        userNick = it.userNick,
                        voteNum = it.voteNum
                    )
                }
            }
        }
    }

    /** Turns auto-unlock of the book on or off in the user's library row. */
    fun updateBookSetting(bookId: Int, autoSubscribe: Boolean): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        // Runs only when the Completable is subscribed, on the subscriber's thread; true is bound
        // as 1 and false as 0, and only the current user's row for this book changes, none if that
        // row does not exist.
        source.database.e.database.openHelper.writableDatabase.execSQL(
            "update library set autoSubscribe=? where bookId=? and uid=?", arrayOf<Any>(if (autoSubscribe) 1 else 0, bookId, source.getUserId()))
    }
}
