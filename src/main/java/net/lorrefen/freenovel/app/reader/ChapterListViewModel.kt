/*
 * Loads a book's details and a page of end-of-book entries for one book id, and pushes the results
 * into BehaviorSubjects that replay the latest value to new observers. loadChapters runs from
 * init, so constructing the view model alone starts both the detail request and the first page
 * request. Every subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.feedback.repository.ContentApi
import app.feedback.repository.LibraryApi
import session.UserSession
import app.model2.Book
import app.model2.EndPageBook
import com.applovin.exoplayer2.a.x_2
import com.applovin.exoplayer2.m.p_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject

class ChapterListViewModel(
    val bookId: Int,
    val bookRepository: ContentApi,
    val chapterRepository: LibraryApi
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    /**
     * Holds the last fetched book details. Detail errors go to the empty consumer, so after a
     * failure this stays empty.
     */
    @JvmField val loadStateSubject: io.reactivex.subjects.BehaviorSubject<Book> = io.reactivex.subjects.BehaviorSubject.create()
    @JvmField val chaptersSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<EndPageBook>>> =
        io.reactivex.subjects.BehaviorSubject.create()
    val chapterClickSubject: PublishSubject<EndPageBook> = PublishSubject.create()
    val refreshSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        loadChapters()
    }

    fun loadChapters() {
        val detailObserver = ConsumerSingleObserver<Book>({ loadStateSubject.onNext(it) }, Functions.emptyConsumer())
        bookRepository.fetchDetails(bookId).subscribe(detailObserver)
        disposables.add(detailObserver)

        // Each offset pushed to refreshSubject starts a new request for 5 items, and
        // switchMapSingle drops any response still pending for an earlier offset. On success the
        // page is wrapped as a one-element list in Content; on failure it becomes an Error
        // resource instead of ending the stream.
        val refreshDisposable = refreshSubject.switchMapSingle { offset -> chapterRepository.fetchLibraryPage("book_end", bookId, offset, 5, 1).map { ComponentResource(ResourceState.Content, listOf(it)) }.onErrorReturn { ComponentResource(ResourceState.Error(it)) } }
            .subscribe { chaptersSubject.onNext(it) }
        disposables.add(refreshDisposable)

        // Clicked chapters are collected here and handed over when the stream completes
        val selectedChapters = ArrayList<EndPageBook>()
        // The result is emitted into chaptersSubject, the same subject the page requests feed, so
        // a completion replaces the latest page result with the list of clicked items.
        val chapterListDisposable = chapterClickSubject.doOnNext { selectedChapters.add(it) }
            .doOnComplete { chaptersSubject.onNext(ComponentResource(ResourceState.Content, selectedChapters)) }
            .subscribe()
        disposables.add(chapterListDisposable)

        // This is pushed last so that the refresh chain is already subscribed. A PublishSubject
        // drops values sent before anyone subscribes, so emitting earlier would lose the first
        // page request.
        refreshSubject.onNext(0)
    }

    /**
     * Re-runs loadChapters, which issues a fresh detail request and a new first-page request.
     */
    fun recommendData() = loadChapters()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Ignores modelClass and builds a ChapterListViewModel with the book id and the session's
     * content and library APIs.
     */
    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChapterListViewModel(
                bookId = bookId,
                bookRepository = UserSession.contentApi(),
                chapterRepository = UserSession.libraryApi()
            ) as T
        }
    }
}
