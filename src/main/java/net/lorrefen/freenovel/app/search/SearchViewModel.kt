/*
 * Starts three API requests when built (a session list, the latest sessions and a library list)
 * and hands each result to a consumer bound to this model. BehaviorSubjects keep the latest
 * keyword lists and recommendation, so a late subscriber still gets the last value. Every request
 * subscription is held in one CompositeDisposable and ends in onCleared. The Factory supplies both
 * APIs from UserSession.
 */
package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookListConsumer
import com.elritix.data.DispatchingConsumer
import io.reactivex.internal.functions.Functions
import app.model2.Recommend
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionConsumer
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.app.library.LibraryActionConsumer
import net.lorrefen.freenovel.app.mine.MineErrorConsumer
import session.UserSession
import app.feedback.repository.LibraryApi
import app.feedback.repository.SessionApi

class SearchViewModel(
    val sessionApi: SessionApi,
    val searchRepository: LibraryApi,
) : ViewModel() {

    /**
     * Holds the three initial subscriptions until onCleared.
     */
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val keywordsSubject: io.reactivex.subjects.BehaviorSubject<List<String>> = io.reactivex.subjects.BehaviorSubject.create()
    @JvmField val historySubject: io.reactivex.subjects.BehaviorSubject<List<String>> = io.reactivex.subjects.BehaviorSubject.create()
    val resultSubject: io.reactivex.subjects.BehaviorSubject<Recommend> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * The same object as keywordsSubject, so values pushed to either reach subscribers of both.
     */
    @JvmField val resultsSubject = keywordsSubject
    /**
     * Likewise the same object as resultSubject.
     */
    @JvmField val recommendSubject = resultSubject

    init {
        // Runs in init, so every new instance starts its requests at once.
        loadInitialData()
    }

    /**
     * Calling it again adds a second set of subscriptions rather than replacing the first.
     */
    fun loadInitialData() {
        // These are three independent subscriptions, each with its own error handler, so one
        // failing does not stop the others.
        // The server's hot words go to the hot keywords, the keywords searched here (the ten latest) to the history.
        val library = sessionApi.listSessions().toObservable()
            .subscribe(DispatchingConsumer(this, 22), MineErrorConsumer.ON_EMPTY_INSTANCE)
        val history = sessionApi.streamSessions(10)
            .subscribe(MultiActionConsumer(this, 13), BookDetailActionConsumer.ACTION_THREE)
        val books = searchRepository.streamLibrary("search", null, 6).toObservable()
            .subscribe(BookListConsumer(this, 24), LibraryActionConsumer.ON_CLEAR_INSTANCE)

        library.also { disposables.add(it) }
        history.also { disposables.add(it) }
        books.also { disposables.add(it) }
    }

    /** Clears the saved keywords off the main thread, as the database asks. */
    fun clearHistory() {
        // Runs on the io scheduler; the subscription is not kept, so onCleared does not cancel a
        // clear in progress.
        io.reactivex.Completable.fromAction { sessionApi.clearSessions() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any request still running once the model is no longer used.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class fails with IllegalArgumentException instead of a wrong
            // cast.
            if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // The cast is unchecked, but after the check above T is a supertype of
            // SearchViewModel, so it holds.
            return SearchViewModel(UserSession.provideSessionApi(), UserSession.provideLibraryApi()) as T
        }
    }
}
