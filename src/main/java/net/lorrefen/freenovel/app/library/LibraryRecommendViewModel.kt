/*
 * Connects the shelf's recommendation screens to repository streams through RxJava subjects. On
 * construction it pushes each shelf book list into booksSubject and the operation-list result for
 * code 18 into resultSubject. loadRecommendBooks pushes the fetched entry into removeSubject.
 * addBooksToLibrary runs BookIdsRunnable on an IO thread, then LibrarySubjectRunnable when it
 * completes. Every subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.model2.Recommend
import app.model2.BookAndExtension
import app.model2.ActOperationList

import app.feedback.repository.LibraryApi
import app.feedback.repository.TrackingState
import app.feedback.repository.ContentApi
import app.feedback.repository.CatalogApi

import session.UserSession

class LibraryRecommendViewModel(
    val repository: ContentApi,
    val recommendRepository: LibraryApi,
    val settingsRepository: TrackingState,
    private val benefitsRepository: CatalogApi
) : ViewModel() {
    var currentBook: Recommend? = null
    /** Whether the shelf list is empty, as the shelf screen last reported. */
    var isShelfEmpty = false

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the most recent shelf list
     * straight away.
     */
    val booksSubject = BehaviorSubject.create<List<BookAndExtension>>()

    /**
     * A PublishSubject: it replays nothing, unlike the behavior subjects around it.
     */
    val loadingSubject = PublishSubject.create<Boolean>()

    val addSubject = BehaviorSubject.create<Recommend>()

    val removeSubject = BehaviorSubject.create<Recommend>()

    val resultSubject = BehaviorSubject.create<ActOperationList>()

    /**
     * Both subscriptions start as soon as the factory builds the view model. On an error the trace
     * is only printed, and the subjects stay without a value.
     */
    init {
        repository.observeLibraryBooks()
            .subscribe({ booksSubject.onNext(it) }, { it.printStackTrace() })
            .also { disposables.add(it) }
        benefitsRepository.requestActOperation(18, null)
            .subscribe({ resultSubject.onNext(it) }, { it.printStackTrace() })
            .also { disposables.add(it) }

    }

    fun addBooksToLibrary(bookIds: Set<Int>, isFromBookDetail: Boolean, hasRechargeBanner: Boolean) {
        bookIds.let { ids ->
            disposables.add(
                io.reactivex.Completable.fromAction(
                    BookIdsRunnable(
                        ids,
                        this,
                        isFromBookDetail
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .doOnComplete(LibrarySubjectRunnable(this, hasRechargeBanner))
                    .subscribe()
            )
        }
    }

    fun loadRecommendBooks() {
        recommendRepository.fetchLibraryEntry("tj_bookshelf", null, 6)
            .doOnSuccess { removeSubject.onNext(it) }
            .subscribe({}, { it.printStackTrace() })
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription that was added but leaves the container reusable.
        disposables.clear()
    }

    class LibraryRecommendViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryRecommendViewModel::class.java)) {
                // Each repository comes from UserSession at the moment the factory is asked to
                // build the view model.
                return LibraryRecommendViewModel(
                    UserSession.contentApi(), UserSession.libraryApi(), UserSession.trackingState(),
                    UserSession.catalogApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
