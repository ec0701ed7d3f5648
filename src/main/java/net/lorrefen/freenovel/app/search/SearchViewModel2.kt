/*
 * Holds the search screen's state. search() resets paging, emits Loading on state and then one
 * success or error ComponentResource built from the SessionApi result, while init starts a library
 * stream for the search hint. The subscriptions it keeps live in disposables and are released
 * together in onCleared. The Factory builds the model from the session and library APIs in
 * UserSession.
 */
package net.lorrefen.freenovel.app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.d0_2
import com.elritix.data.BookListConsumer
import com.elritix.data.RecommendRepository
import com.elritix.data.SwitchingCallback
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model2.Pagination
import app.model2.Recommend
import app.model2.SearchBook
import session.UserSession
import app.feedback.repository.LibraryApi
import app.feedback.repository.SessionApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class SearchViewModel2(
    @JvmField val repository: SessionApi,
    val dataSource: LibraryApi
) : ViewModel() {
    var page = 0

    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * state replays its latest value to new subscribers, while events delivers only values emitted
     * after subscription.
     */
    val state = BehaviorSubject.create<ComponentResource<Pagination<SearchBook>>>()
    val events = PublishSubject.create<ComponentResource<Pagination<SearchBook>>>()
    val paramsSubject = BehaviorSubject.create<Recommend>()
    /**
     * recommendSubject is the same subject as paramsSubject, so an emission under either name
     * reaches subscribers of both.
     */
    @JvmField val recommendSubject = paramsSubject
    var keyword = ""
    private var searchRequest: io.reactivex.disposables.Disposable? = null

    init {
        // The cast requires dataSource to be a RecommendRepository, or construction throws
        // ClassCastException; the empty error callback swallows stream failures.
        disposables.add(
            (dataSource as RecommendRepository).streamLibrary("search_hint", null, null, null)
                .doOnNext(BookListConsumer(this, 25))
                .subscribe({}, {})
        )
    }

    fun saveKeyword(keyword: String) {
        io.reactivex.Completable.fromAction(TrimmedKeywordRunnable(this, keyword))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe()
    }

    fun search(keyword: String) {
        page = 0
        this.keyword = keyword
        state.onNext(ComponentResource(ResourceState.Loading))
        // Removing from a CompositeDisposable also disposes, so a newer search cancels the
        // previous request before its result can arrive.
        searchRequest?.let { disposables.remove(it) }
        disposables.add(
            repository.fetchSession(keyword, page, false)
                .doOnSuccess(KeywordConsumer(this, keyword))
                .map { ComponentResource.success(it) }
                .onErrorReturn { ComponentResource.error(it) }
                .doOnSuccess(SwitchingCallback(this, 16))
                .subscribe()
                .also { searchRequest = it }
        )
        // These analytics events fire as soon as the request starts, whatever its outcome.
        ThirdPartyTracker.mFbLogger.logEvent("fb_mobile_search", null)
        ThirdPartyTracker.mAnalytics.logSearch()
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }


    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel2::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel2(
                    UserSession.sessionApi(),
                    UserSession.libraryApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
