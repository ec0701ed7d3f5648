/*
 * Implements LibraryApi over the recommendation, genre, hot-book and book-list endpoints. Most
 * methods fall back to a book id from the key-value cache when the caller passes null, then map
 * network models to app models. listLibrary and streamLibrary wrap one-shot requests in Flowables
 * and tie the inner subscription to the emitter, so cancelling the Flowable disposes the request.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.network.model.PaginationModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model2.EndPageBook as LibraryPage
import app.model2.Pagination as PageResult
import app.model2.SearchBook as RecommendBook
import app.model2.Genre as RecommendCategory
import app.model2.Recommend as RecommendPage
import app.model2.StoreRecommend as RecommendSection
import com.elritix.data.network.model.SearchBookModel
import app.feedback.repository.LibraryApi

class RecommendRepository(
    @JvmField val store: DataStore
) : LibraryApi {

    /** The store, under the name the book-batch saver reads. */
    val localStore: DataStore
        get() = store

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    val cacheDurationMs: Long = TimeUnit.MINUTES.toMillis(30)

    override fun listLibrary(bookId: Int?): Flowable<List<RecommendCategory>> {
        // Resolved once per call, so the same id drives both the request and the section filter
        // below.
        val id = bookId ?: store.keyValueCache.k()
        return Flowable.create(
            { emitter: FlowableEmitter<List<RecommendCategory>> ->
                store.network.service.getGenres(id)
                    .map(GenreListMapper(id) as io.reactivex.functions.Function<List<com.elritix.data.network.model.GenreModel>, List<RecommendCategory>>)
                    .compose(ExceptionTransform.transformer())
                    .subscribe({
                        // The Flowable emits once and never completes, since only onNext and
                        // tryOnError reach the emitter; tryOnError drops an error that arrives
                        // after cancellation.
                        emitter.onNext(it)
                    }, {
                        emitter.tryOnError(it)
                    }).let {
                        emitter.setDisposable(it)
                    }
            },
            BackpressureStrategy.LATEST
        ).map { categories -> categories.filter { it.section == id } }
    }

    override fun streamLibrary(
        appPage: String,
        bookId: Int?,
        containBookNum: Int?,
        tag: String?
    ): Flowable<RecommendPage> {
        // Unlike listLibrary, this request skips ExceptionTransform, subscribes on the io
        // scheduler, and BUFFER keeps every item.
        return Flowable.create(
            { emitter: FlowableEmitter<com.elritix.data.network.model.RecommendModel> ->
                store.network.service.getRecommend(
                    appPage,
                    bookId ?: store.keyValueCache.k(),
                    containBookNum
                )
                    .subscribe({
                        emitter.onNext(it)
                    }, {
                        emitter.tryOnError(it)
                    }).let {
                        emitter.setDisposable(it)
                    }
            },
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map(androidx.constraintlayout.core.state.d_2.p)
    }

    override fun fetchLibraryPage(
        classId: String,
        page: Int,
        size: Int,
        bookId: Int?,
        versionCode: Int?
    ): Single<LibraryPage> {
        // The model is mapped before ExceptionTransform runs, and a null bookId is passed on as is
        // rather than replaced from the cache.
        return store.network.service.getRecommendWithContent(
            classId,
            page,
            size,
            bookId,
            versionCode
        ).map(com.applovin.exoplayer2.c0_2.p)
            .compose(ExceptionTransform.transformer())
    }

    override fun fetchLibraryById(bookId: Int): Single<RecommendPage> {
        return store.network.service.getHotBooks(bookId)
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.f_2.q)
    }

    override fun fetchLibraryEntry(
        appPage: String,
        bookId: Int?,
        versionCode: Int?
    ): Single<RecommendPage> {
        return store.network.service.getRecommend(
            appPage,
            bookId ?: store.keyValueCache.k(),
            versionCode
        ).compose(ExceptionTransform.transformer())
            .map(com.applovin.exoplayer2.b0_2.m)
    }

    override fun fetchLibraryItem(id: String, bookId: Int?): Single<RecommendSection> {
        return store.network.service.getMoreRecommend(
            id, bookId ?: store.keyValueCache.k()
        ).compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.e.q)
    }

    override fun fetchLibraryRange(
        id: Int,
        targetClassId: String,
        page: Int,
        bookId: Int?,
        tagId: Int?,
        versionCode: Int?
    ): Single<PageResult<RecommendBook>> {
        // The page size is fixed at 15 whatever the caller wants.
        return store.network.service.getBookList(
            id,
            targetClassId,
            page,
            15,
            bookId ?: store.keyValueCache.k(),
            tagId,
            versionCode
        ).compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.g_2.i)
    }

    companion object {

        /**
         * Converts a paginated search-book model into a PageResult by converting each item of data
         * one at a time; static so Java callers can reach it.
         */
        @JvmStatic
        fun toGenreList(it: PaginationModel<SearchBookModel>): PageResult<RecommendBook> {
            return com.google.android.play.core.appupdate.d_2.p0(it) {
                it.data.map { genre -> com.google.android.play.core.appupdate.d_2.r0(genre) }
            }
        }
    }
}
