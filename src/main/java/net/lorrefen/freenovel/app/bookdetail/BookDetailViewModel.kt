/*
 * Loads what the book detail screen shows and publishes it through Rx subjects that the screen
 * subscribes to. Construction calls loadBook straight away. loadBook clears earlier subscriptions,
 * then starts four independent requests: the detail followed by recommendations, a topics stream,
 * an account stream, and a feed page wrapped as content or error. Behavior subjects replay their
 * latest value to late subscribers, while publish subjects deliver only later events, so the
 * screen must subscribe to those before the results arrive. Every subscription sits in one
 * CompositeDisposable, which is cleared on reload and disposed in onCleared.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.feedback.repository.AccountApi
import app.feedback.repository.ContentApi
import app.feedback.repository.LibraryApi
import app.feedback.repository.PlaybackApi
import app.feedback.repository.SessionApi
import app.model2.Book
import app.model2.BookExtension
import app.model2.ChapterDetail
import app.model2.Recommend
import app.model2.SearchBook
import app.model2.TortBookInfo
import app.model2.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import session.UserSession

class BookDetailViewModel(
    id: Int,
    @JvmField val bookRepository: ContentApi,
    @JvmField val readerRepository: AccountApi,
    val settingsRepository: LibraryApi,
    val catalogRepository: PlaybackApi,
    val adRepository: SessionApi,
) : ViewModel() {

    /**
     * This is replaced on each loadBook, and loadReportReasons reads it, so report reasons always
     * belong to the most recently loaded book.
     */
    @JvmField var bookId: Int = id
    val disposables = CompositeDisposable()

    /**
     * Behavior subjects hand their latest value to any subscriber that arrives later, such as a
     * recreated view.
     */
    @JvmField val bookSubject = BehaviorSubject.create<Book>()
    @JvmField val recommendSubject = BehaviorSubject.create<List<SearchBook>>()
    @JvmField val chapterSubject = BehaviorSubject.create<Recommend>()
    @JvmField val statusSubject = BehaviorSubject.create<BookExtension>()
    val tagSubject = BehaviorSubject.create<User>()
    var refreshSubject = BehaviorSubject.create<Any>()
    /**
     * Publish subjects emit only to current subscribers; anything sent before subscription is
     * lost.
     */
    @JvmField val bookInfoSubject = PublishSubject.create<ComponentResource<ChapterDetail>>()
    /** A failed detail request, for the screen's error state. */
    @JvmField val bookErrorSubject = PublishSubject.create<Throwable>()
    @JvmField val loadingSubject = PublishSubject.create<Boolean>()
    @JvmField val commentsSubject = PublishSubject.create<ComponentResource<List<TortBookInfo>>>()

    init {
        loadBook(id.toString())
    }

    /**
     * The clear inside this method also cancels a pending loadReportReasons request.
     */
    fun loadBook(s: String?) {
        // A null id becomes 0 and "12" becomes 12; a non-numeric string makes parseInt throw
        // NumberFormatException out of this method before anything is cleared.
        bookId = if (s == null) {
            0
        } else {
            Integer.parseInt(s)
        }

        // Subscriptions of an earlier load end before this load adds its own.
        disposables.clear()
        // The detail first, then the recommendations for the same book. Only a failed detail
        // reaches the screen; without recommendations the book still shows.
        disposables.add(
            bookRepository.fetchDetails(bookId)
                .doOnSuccess { bookSubject.onNext(it) }
                .doOnError { bookErrorSubject.onNext(it) }
                .flatMap { adRepository.fetchSessionStats(bookId) }
                .doOnSuccess { recommendSubject.onNext(it) }
                .subscribe({}, { it.printStackTrace() })
        )
        // Errors on the topics and account streams are swallowed, and until the next clear each
        // item is pushed into its subject.
        disposables.add(bookRepository.streamTopics(bookId).doOnNext { statusSubject.onNext(it) }.subscribe({}, {}))
        disposables.add(
            readerRepository.streamAccount()
                .doOnNext { tagSubject.onNext(it) }
                .subscribe({}, {})
        )
        // The first chapter's preview.
        disposables.add(
            bookRepository.fetchFeed(bookId, 0, false, false)
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .subscribe { bookInfoSubject.onNext(it) }
        )
    }

    /** The reasons a book can be reported for, for the report dialog. */
    fun loadReportReasons() {
        // Both outcomes reach the dialog as a ComponentResource on commentsSubject: success as
        // Content, failure as Error.
        disposables.add(
            bookRepository.fetchNotes(bookId)
                .doOnSuccess { commentsSubject.onNext(ComponentResource(ResourceState.Content, it)) }
                .subscribe({}, { commentsSubject.onNext(ComponentResource(ResourceState.Error(it))) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose also disposes anything added later at once, so no request can
        // outlive the view model.
        disposables.dispose()
    }

    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts BookDetailViewModel or any supertype of it, which makes the
            // unchecked cast to T sound; all repositories come from UserSession.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(
                    id = bookId,
                    bookRepository = UserSession.contentApi(),
                    readerRepository = UserSession.accountApi(),
                    settingsRepository = UserSession.libraryApi(),
                    catalogRepository = UserSession.playbackApi(),
                    adRepository = UserSession.sessionApi(),
                ) as T
            }
            // A request for an unrelated class fails here rather than at the cast.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
